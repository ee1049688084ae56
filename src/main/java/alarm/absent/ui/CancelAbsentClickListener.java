/*
 * Click listener that forwards every click on its view to
 * AlarmObjectAbsentSchedulesActivity.reloadSchedulesOf, passing along the activity it was built
 * with.
 */
package alarm.absent.ui;

import android.view.View;

import eu.quatelor.x_mobileapp.ui.object.contact.schedule.AlarmObjectAbsentSchedulesActivity;

public class CancelAbsentClickListener implements View.OnClickListener {

    /**
     * Set once in the constructor and never checked for null before it is handed on.
     */
    public final AlarmObjectAbsentSchedulesActivity activity;

    public CancelAbsentClickListener(AlarmObjectAbsentSchedulesActivity alarmObjectAbsentSchedulesActivity) {
        activity = alarmObjectAbsentSchedulesActivity;
    }

    @Override
    public void onClick(View view) {
        // The whole action is left to the activity; this listener keeps no state of its own.
        AlarmObjectAbsentSchedulesActivity.reloadSchedulesOf(activity);
    }
}
