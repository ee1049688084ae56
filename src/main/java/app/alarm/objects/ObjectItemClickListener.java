/*
 * Passes a tapped list position to AlarmObjectsFragment.selectItem, which reads that cursor row
 * and notifies the host. The row id argument is ignored.
 */
package app.alarm.objects;

import android.view.View;
import android.widget.AdapterView;

public class ObjectItemClickListener implements AdapterView.OnItemClickListener {
    private final AlarmObjectsFragment fragment;

    public ObjectItemClickListener(AlarmObjectsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlarmObjectsFragment.selectItem(fragment, position);
    }
}
