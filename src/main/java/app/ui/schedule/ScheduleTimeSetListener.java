/*
 * Passes the hour and minute picked in the time dialog to the schedule activity as a new end time.
 */
package app.ui.schedule;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import eu.quatelor.x_mobileapp.ui.object.schedule.AlarmObjectSchedulesActivity;

public class ScheduleTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final AlarmObjectSchedulesActivity activity;

    public ScheduleTimeSetListener(AlarmObjectSchedulesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // hourOfDay is in the 0–23 range that TimePickerDialog reports; no conversion is done
        // here.
        activity.onEndTimeSet(hourOfDay, minute);
    }
}
