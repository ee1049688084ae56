/*
 * Applies a date picked for the start of an absent schedule to the details activity's start
 * calendar. If the new start lies after the end, it pulls the end forward to match. Then it
 * refreshes the start views on screen. It is created by DateTimeClickListener and uses it only to
 * reach the activity.
 */
package alarm.absent.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import eu.quatelor.x_mobileapp.ui.object.contact.schedule.AlarmObjectAbsentScheduleDetailsActivity;

import java.util.Calendar;

public class FromDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final DateTimeClickListener clickListener;

    public FromDateSetListener(DateTimeClickListener dateTimeClickListener) {
        clickListener = dateTimeClickListener;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Only year, month and day change. The start's hour, minute and seconds stay as they were.
        AlarmObjectAbsentScheduleDetailsActivity.getFromCalendar(clickListener.activity).set(Calendar.YEAR, year);
        AlarmObjectAbsentScheduleDetailsActivity.getFromCalendar(clickListener.activity).set(Calendar.MONTH, month);
        AlarmObjectAbsentScheduleDetailsActivity.getFromCalendar(clickListener.activity).set(Calendar.DAY_OF_MONTH, day);

        // Check date settings
        if (AlarmObjectAbsentScheduleDetailsActivity.getFromCalendar(clickListener.activity).getTime().after(AlarmObjectAbsentScheduleDetailsActivity.getToCalendar(clickListener.activity).getTime())) {
            // Moves the end to the exact start instant. For example, a start of 10 May 09:00
            // against an end of 8 May 18:00 moves the end to 10 May 09:00.
            AlarmObjectAbsentScheduleDetailsActivity.getToCalendar(clickListener.activity).setTimeInMillis(AlarmObjectAbsentScheduleDetailsActivity.getFromCalendar(clickListener.activity).getTimeInMillis());
            // Both end views are rewritten because the end's date and time both changed.
            clickListener.activity.toDateView.setText(AlarmObjectAbsentScheduleDetailsActivity.getDateFormat(clickListener.activity).format(AlarmObjectAbsentScheduleDetailsActivity.getToCalendar(clickListener.activity).getTime()));
            clickListener.activity.toTimeView.setText(AlarmObjectAbsentScheduleDetailsActivity.getTimeFormat(clickListener.activity).format(AlarmObjectAbsentScheduleDetailsActivity.getToCalendar(clickListener.activity).getTime()));
        }

        // The start views are refreshed every time, whether or not the end was adjusted.
        clickListener.activity.fromDateView.setText(AlarmObjectAbsentScheduleDetailsActivity.getDateFormat(clickListener.activity).format(AlarmObjectAbsentScheduleDetailsActivity.getFromCalendar(clickListener.activity).getTime()));
        clickListener.activity.fromTimeView.setText(AlarmObjectAbsentScheduleDetailsActivity.getTimeFormat(clickListener.activity).format(AlarmObjectAbsentScheduleDetailsActivity.getFromCalendar(clickListener.activity).getTime()));
    }
}
