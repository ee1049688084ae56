/*
 * Applies an hour and minute picked for the start of an absent schedule to the details activity's
 * start calendar and updates the start time view. If the start now falls after the end, the end is
 * moved up to it. The start's date and time views are then written again, so they match the
 * calendar.
 */
package alarm.absent.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import eu.quatelor.x_mobileapp.ui.object.contact.schedule.AlarmObjectAbsentScheduleDetailsActivity;

import java.util.Calendar;

public class FromTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final DateTimeClickListener clickListener;

    public FromTimeSetListener(DateTimeClickListener dateTimeClickListener) {
        clickListener = dateTimeClickListener;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // The picker is 24-hour, so hourOfDay runs from 0 to 23. The date and seconds are kept.
        AlarmObjectAbsentScheduleDetailsActivity.getFromCalendar(clickListener.activity).set(Calendar.HOUR_OF_DAY, hourOfDay);
        AlarmObjectAbsentScheduleDetailsActivity.getFromCalendar(clickListener.activity).set(Calendar.MINUTE, minute);
        clickListener.activity.fromTimeView.setText(AlarmObjectAbsentScheduleDetailsActivity.getTimeFormat(clickListener.activity).format(AlarmObjectAbsentScheduleDetailsActivity.getFromCalendar(clickListener.activity).getTime()));

        // check end time and adjust, if necessary
        if (AlarmObjectAbsentScheduleDetailsActivity.getFromCalendar(clickListener.activity).getTime().after(AlarmObjectAbsentScheduleDetailsActivity.getToCalendar(clickListener.activity).getTime())) {
            // For example, a start moved to 14:00 on the end's day, with an end of 12:00, sets the
            // end to 14:00 that day.
            AlarmObjectAbsentScheduleDetailsActivity.getToCalendar(clickListener.activity).setTimeInMillis(AlarmObjectAbsentScheduleDetailsActivity.getFromCalendar(clickListener.activity).getTimeInMillis());
            // Both end views are rewritten because the end's date and time both changed.
            clickListener.activity.toDateView.setText(AlarmObjectAbsentScheduleDetailsActivity.getDateFormat(clickListener.activity).format(AlarmObjectAbsentScheduleDetailsActivity.getToCalendar(clickListener.activity).getTime()));
            clickListener.activity.toTimeView.setText(AlarmObjectAbsentScheduleDetailsActivity.getTimeFormat(clickListener.activity).format(AlarmObjectAbsentScheduleDetailsActivity.getToCalendar(clickListener.activity).getTime()));
        }

        // The start date view is written too, although only the time of day was picked.
        clickListener.activity.fromDateView.setText(AlarmObjectAbsentScheduleDetailsActivity.getDateFormat(clickListener.activity).format(AlarmObjectAbsentScheduleDetailsActivity.getFromCalendar(clickListener.activity).getTime()));
        clickListener.activity.fromTimeView.setText(AlarmObjectAbsentScheduleDetailsActivity.getTimeFormat(clickListener.activity).format(AlarmObjectAbsentScheduleDetailsActivity.getFromCalendar(clickListener.activity).getTime()));
    }
}
