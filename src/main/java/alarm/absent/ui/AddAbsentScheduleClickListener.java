/*
 * Starts adding a new absent schedule on a click. It opens the activity's start date picker with a
 * default range from now until the same time one day later.
 */
package alarm.absent.ui;

import android.view.View;

import eu.quatelor.x_mobileapp.ui.object.contact.schedule.AlarmObjectAbsentSchedulesActivity;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class AddAbsentScheduleClickListener implements View.OnClickListener {

    public final AlarmObjectAbsentSchedulesActivity activity;

    public AddAbsentScheduleClickListener(AlarmObjectAbsentSchedulesActivity alarmObjectAbsentSchedulesActivity) {
        activity = alarmObjectAbsentSchedulesActivity;
    }

    @Override
    public void onClick(View view) {
        GregorianCalendar currCal = new GregorianCalendar();
        // Both calendars begin at the current instant in the default time zone.
        currCal.setTime(Calendar.getInstance().getTime());

        // initial from and to timestamps
        int fromTime = (int) (currCal.getTimeInMillis() / 1000);
        // DAY_OF_YEAR rolls across months and years, so 31 Dec becomes 1 Jan. For example,
        // 1,700,000,000 s gives 1,700,086,400 s on a day without a clock change.
        currCal.add(Calendar.DAY_OF_YEAR, 1);
        int toTime = (int) (currCal.getTimeInMillis() / 1000);
        // Position -1 marks no existing row, and true asks for the start date picker first.
        activity.showDatePicker(-1, fromTime, toTime, true);
    }
}
