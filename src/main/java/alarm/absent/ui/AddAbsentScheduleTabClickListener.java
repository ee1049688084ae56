/*
 * Does the same as AddAbsentScheduleClickListener but for the fragment owner. It opens its start
 * date picker with a range from now to one day later.
 */
package alarm.absent.ui;

import android.view.View;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class AddAbsentScheduleTabClickListener implements View.OnClickListener {

    public final AbsenceScheduleFragment owner;

    public AddAbsentScheduleTabClickListener(AbsenceScheduleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        GregorianCalendar currCal = new GregorianCalendar();
        currCal.setTime(Calendar.getInstance().getTime());

        // initial from and to timestamps
        int fromTime = (int) (currCal.getTimeInMillis() / 1000);
        // Adding one day of the year keeps the local clock time, even across month and year ends.
        currCal.add(Calendar.DAY_OF_YEAR, 1);
        int toTime = (int) (currCal.getTimeInMillis() / 1000);
        // Position -1 means a new schedule, and true opens the start picker first.
        owner.showDatePicker(-1, fromTime, toTime, true);
    }
}
