/*
 * Forwards a click on an alarm list row to AlarmsFragment.openAlarmGroup, passing the row
 * position, which is used as the cursor position.
 */
package app.ui.alarms;

import android.view.View;
import android.widget.AdapterView;

public class AlarmObjectItemClickListener implements AdapterView.OnItemClickListener {
    public final AlarmsFragment fragment;

    public AlarmObjectItemClickListener(AlarmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlarmsFragment.openAlarmGroup(fragment, position);
    }

}
