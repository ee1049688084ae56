/*
 * Passes a tapped search result's position to AlarmObjectSearchActivity.openResult. The clicked
 * view and the row id are not passed on and are ignored.
 */
package app.alarm.objects.search;

import android.view.View;
import android.widget.AdapterView;

import eu.quatelor.x_mobileapp.ui.objects.search.AlarmObjectSearchActivity;

public class SearchItemClickListener implements AdapterView.OnItemClickListener {
    private final AlarmObjectSearchActivity activity;

    public SearchItemClickListener(AlarmObjectSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlarmObjectSearchActivity.openResult(activity, position);
    }
}
