/*
 * List item listener that turns a tap on a row into a call to
 * AlarmObjectAbsentSchedulesActivity.checkAccess for the activity it holds, keyed by the row's
 * position.
 */
package alarm.absent.ui;

import android.view.View;
import android.widget.AdapterView;

import eu.quatelor.x_mobileapp.ui.object.contact.schedule.AlarmObjectAbsentSchedulesActivity;

public class PhoneItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * The activity passed to checkAccess; because the field is final, it never changes.
     */
    public final AlarmObjectAbsentSchedulesActivity activity;

    public PhoneItemClickListener(AlarmObjectAbsentSchedulesActivity alarmObjectAbsentSchedulesActivity) {
        activity = alarmObjectAbsentSchedulesActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only the list position is passed on; the row id supplied by the adapter is ignored.
        AlarmObjectAbsentSchedulesActivity.checkAccess(activity, position);
    }
}
