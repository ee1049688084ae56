/*
 * Click listener that hands every click on its view to the static
 * AlarmObjectAbsentScheduleDetailsActivity.saveSchedule for the stored activity.
 */
package alarm.absent.ui;

import android.view.View;

import eu.quatelor.x_mobileapp.ui.object.contact.schedule.AlarmObjectAbsentScheduleDetailsActivity;

/**
 * Save button handler. All checking and storing is done by the activity's saveSchedule.
 */
public class SaveScheduleClickListener implements View.OnClickListener {

    /**
     * The details activity whose schedule is saved; fixed for the listener's lifetime.
     */
    public final AlarmObjectAbsentScheduleDetailsActivity activity;

    public SaveScheduleClickListener(AlarmObjectAbsentScheduleDetailsActivity alarmObjectAbsentScheduleDetailsActivity) {
        activity = alarmObjectAbsentScheduleDetailsActivity;
    }

    @Override
    public void onClick(View view) {
        // The view argument is never read, so the same save runs whichever view was clicked.
        AlarmObjectAbsentScheduleDetailsActivity.saveSchedule(activity);
    }
}
