/*
 * Opens the right picker dialog for whichever of the four start or end, date or time views on the
 * schedule details screen was clicked. Each dialog starts at the value held in the activity's
 * start or end calendar. Each gets a matching set-listener that writes the choice back into that
 * calendar. The set-listeners reach the activity through this object's activity field.
 */
package alarm.absent.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;

import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.ui.object.contact.schedule.AlarmObjectAbsentScheduleDetailsActivity;

import java.util.Calendar;

public class DateTimeClickListener implements View.OnClickListener {

    public final AlarmObjectAbsentScheduleDetailsActivity activity;

    public DateTimeClickListener(AlarmObjectAbsentScheduleDetailsActivity alarmObjectAbsentScheduleDetailsActivity) {
        activity = alarmObjectAbsentScheduleDetailsActivity;
    }

    @Override
    public void onClick(View view) {
        DatePickerDialog.OnDateSetListener dateListener = null;
        TimePickerDialog.OnTimeSetListener timeListener = null;
        // A view with any other id opens no dialog but still falls through to showEditContainer.
        switch (view.getId()) {
            case R.id.absent_from_date:
                // Passing this rather than the activity lets the set-listener reach the activity
                // through clickListener.activity.
                dateListener = new FromDateSetListener(this);
                DatePickerDialog dpFrom = new DatePickerDialog(
                        activity, dateListener,
                        AlarmObjectAbsentScheduleDetailsActivity.getFromCalendar(activity).get(Calendar.YEAR),
                        AlarmObjectAbsentScheduleDetailsActivity.getFromCalendar(activity).get(Calendar.MONTH),
                        AlarmObjectAbsentScheduleDetailsActivity.getFromCalendar(activity).get(Calendar.DAY_OF_MONTH));
                Calendar nowCal = Calendar.getInstance();
                // Start dates before today can't be picked. The minimum is the current instant,
                // not the schedule's stored start.
                dpFrom.getDatePicker().setMinDate(nowCal.getTimeInMillis());
                dpFrom.show();
                break;
            case R.id.absent_from_time:
                timeListener = new FromTimeSetListener(this);
                // The last argument selects a 24-hour picker, which matches the HOUR_OF_DAY value
                // read from the calendar.
                TimePickerDialog tmFrom = new TimePickerDialog(
                        activity, timeListener,
                        AlarmObjectAbsentScheduleDetailsActivity.getFromCalendar(activity).get(Calendar.HOUR_OF_DAY),
                        AlarmObjectAbsentScheduleDetailsActivity.getFromCalendar(activity).get(Calendar.MINUTE),
                        true);
                tmFrom.show();
                break;
            case R.id.absent_to_date:
                dateListener = new ToDateSetListener(this);
                DatePickerDialog dpTo = new DatePickerDialog(
                        activity, dateListener,
                        AlarmObjectAbsentScheduleDetailsActivity.getToCalendar(activity).get(Calendar.YEAR),
                        AlarmObjectAbsentScheduleDetailsActivity.getToCalendar(activity).get(Calendar.MONTH),
                        AlarmObjectAbsentScheduleDetailsActivity.getToCalendar(activity).get(Calendar.DAY_OF_MONTH));
                // The end date can't be earlier than the current start date. This is enforced in
                // the picker, and ToDateSetListener checks again after the pick.
                dpTo.getDatePicker().setMinDate(AlarmObjectAbsentScheduleDetailsActivity.getFromCalendar(activity).getTimeInMillis());
                dpTo.show();
                break;
            case R.id.absent_to_time:
                timeListener = new ToTimeSetListener(this);
                TimePickerDialog tmTo = new TimePickerDialog(
                        activity, timeListener,
                        AlarmObjectAbsentScheduleDetailsActivity.getToCalendar(activity).get(Calendar.HOUR_OF_DAY),
                        AlarmObjectAbsentScheduleDetailsActivity.getToCalendar(activity).get(Calendar.MINUTE),
                        true);
                tmTo.show();
                break;
        }

        // Dialogs don't block, so the edit container is shown as soon as a picker opens, before
        // the user confirms or cancels.
        AlarmObjectAbsentScheduleDetailsActivity.showEditContainer(activity);
    }
}
