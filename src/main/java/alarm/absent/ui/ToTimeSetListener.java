package alarm.absent.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import eu.quatelor.x_mobileapp.ui.object.contact.schedule.AlarmObjectAbsentScheduleDetailsActivity;

import java.util.Calendar;

/**
 * Sets only the end hour and minute and the end time view. The start is not compared here, so the
 * end keeps the picked time as is.
 */
public class ToTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final DateTimeClickListener clickListener;

    public ToTimeSetListener(DateTimeClickListener dateTimeClickListener) {
        clickListener = dateTimeClickListener;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        AlarmObjectAbsentScheduleDetailsActivity.getToCalendar(clickListener.activity).set(Calendar.HOUR_OF_DAY, hourOfDay);
        AlarmObjectAbsentScheduleDetailsActivity.getToCalendar(clickListener.activity).set(Calendar.MINUTE, minute);
        clickListener.activity.toTimeView.setText(AlarmObjectAbsentScheduleDetailsActivity.getTimeFormat(clickListener.activity).format(AlarmObjectAbsentScheduleDetailsActivity.getToCalendar(clickListener.activity).getTime()));
    }
}
