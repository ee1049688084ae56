/*
 * Works on the end calendar of AlarmObjectAbsentScheduleDetailsActivity, which it reaches through
 * the DateTimeClickListener that created it. After a snap, both end views are rewritten.
 */
package alarm.absent.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import eu.quatelor.x_mobileapp.ui.object.contact.schedule.AlarmObjectAbsentScheduleDetailsActivity;

import java.util.Calendar;

/**
 * Sets the end hour and minute and the end time view. An end before the start snaps to the start.
 */
public class ToTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    /**
     * This is used only to reach the activity that holds the calendars, views and formats.
     */
    public final DateTimeClickListener clickListener;

    public ToTimeSetListener(DateTimeClickListener dateTimeClickListener) {
        clickListener = dateTimeClickListener;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // The end's date and seconds stay as they were. hourOfDay runs from 0 to 23 because the
        // picker is 24-hour.
        AlarmObjectAbsentScheduleDetailsActivity.getToCalendar(clickListener.activity).set(Calendar.HOUR_OF_DAY, hourOfDay);
        AlarmObjectAbsentScheduleDetailsActivity.getToCalendar(clickListener.activity).set(Calendar.MINUTE, minute);
        // This shows the picked time before the check below may overwrite it.
        clickListener.activity.toTimeView.setText(AlarmObjectAbsentScheduleDetailsActivity.getTimeFormat(clickListener.activity).format(AlarmObjectAbsentScheduleDetailsActivity.getToCalendar(clickListener.activity).getTime()));

        // after is strict, so an end equal to the start is kept as it is.
        if (AlarmObjectAbsentScheduleDetailsActivity.getFromCalendar(clickListener.activity).getTime().after(AlarmObjectAbsentScheduleDetailsActivity.getToCalendar(clickListener.activity).getTime())) {
            // For example, a start of 10 May 14:00 and an end changed to 10 May 13:00 gives an end
            // of 10 May 14:00.
            AlarmObjectAbsentScheduleDetailsActivity.getToCalendar(clickListener.activity).setTimeInMillis(AlarmObjectAbsentScheduleDetailsActivity.getFromCalendar(clickListener.activity).getTimeInMillis());
            clickListener.activity.toDateView.setText(AlarmObjectAbsentScheduleDetailsActivity.getDateFormat(clickListener.activity).format(AlarmObjectAbsentScheduleDetailsActivity.getToCalendar(clickListener.activity).getTime()));
            clickListener.activity.toTimeView.setText(AlarmObjectAbsentScheduleDetailsActivity.getTimeFormat(clickListener.activity).format(AlarmObjectAbsentScheduleDetailsActivity.getToCalendar(clickListener.activity).getTime()));
        }
    }
}
