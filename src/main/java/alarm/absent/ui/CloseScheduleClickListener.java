/*
 * Finishes the schedule details activity passed in at construction when the view it listens to is
 * clicked. Nothing is saved here, so any edits not yet stored are dropped along with the screen.
 */
package alarm.absent.ui;

import android.view.View;

import eu.quatelor.x_mobileapp.ui.object.contact.schedule.AlarmObjectAbsentScheduleDetailsActivity;

public class CloseScheduleClickListener implements View.OnClickListener {

    public final AlarmObjectAbsentScheduleDetailsActivity activity;

    public CloseScheduleClickListener(AlarmObjectAbsentScheduleDetailsActivity alarmObjectAbsentScheduleDetailsActivity) {
        activity = alarmObjectAbsentScheduleDetailsActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
