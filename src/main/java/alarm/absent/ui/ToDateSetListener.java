/*
 * Applies a date picked for the end of an absent schedule to the details activity's end calendar
 * and shows it. If the end then falls before the start, the end snaps to the start instant. The
 * start views are then written again from the start calendar.
 */
package alarm.absent.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import eu.quatelor.x_mobileapp.ui.object.contact.schedule.AlarmObjectAbsentScheduleDetailsActivity;

import java.util.Calendar;

public class ToDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final DateTimeClickListener clickListener;

    public ToDateSetListener(DateTimeClickListener dateTimeClickListener) {
        clickListener = dateTimeClickListener;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Only the date fields change, so the end keeps its hour and minute.
        AlarmObjectAbsentScheduleDetailsActivity.getToCalendar(clickListener.activity).set(Calendar.YEAR, year);
        AlarmObjectAbsentScheduleDetailsActivity.getToCalendar(clickListener.activity).set(Calendar.MONTH, month);
        AlarmObjectAbsentScheduleDetailsActivity.getToCalendar(clickListener.activity).set(Calendar.DAY_OF_MONTH, day);

        // The end date is shown before the check, and the check may overwrite it.
        clickListener.activity.toDateView.setText(AlarmObjectAbsentScheduleDetailsActivity.getDateFormat(clickListener.activity).format(AlarmObjectAbsentScheduleDetailsActivity.getToCalendar(clickListener.activity).getTime()));

        // check date and adjust, if necessary
        if (AlarmObjectAbsentScheduleDetailsActivity.getFromCalendar(clickListener.activity).getTime().after(AlarmObjectAbsentScheduleDetailsActivity.getToCalendar(clickListener.activity).getTime())) {
            // For example, a start of 10 May 09:00 and an end picked as 9 May 17:00 gives an end
            // of 10 May 09:00.
            AlarmObjectAbsentScheduleDetailsActivity.getToCalendar(clickListener.activity).setTimeInMillis(AlarmObjectAbsentScheduleDetailsActivity.getFromCalendar(clickListener.activity).getTimeInMillis());
            clickListener.activity.toDateView.setText(AlarmObjectAbsentScheduleDetailsActivity.getDateFormat(clickListener.activity).format(AlarmObjectAbsentScheduleDetailsActivity.getToCalendar(clickListener.activity).getTime()));
            clickListener.activity.toTimeView.setText(AlarmObjectAbsentScheduleDetailsActivity.getTimeFormat(clickListener.activity).format(AlarmObjectAbsentScheduleDetailsActivity.getToCalendar(clickListener.activity).getTime()));
        }

        // The start calendar isn't changed here, so these lines only write out its current value
        // again.
        clickListener.activity.fromDateView.setText(AlarmObjectAbsentScheduleDetailsActivity.getDateFormat(clickListener.activity).format(AlarmObjectAbsentScheduleDetailsActivity.getFromCalendar(clickListener.activity).getTime()));
        clickListener.activity.fromTimeView.setText(AlarmObjectAbsentScheduleDetailsActivity.getTimeFormat(clickListener.activity).format(AlarmObjectAbsentScheduleDetailsActivity.getFromCalendar(clickListener.activity).getTime()));
    }
}
