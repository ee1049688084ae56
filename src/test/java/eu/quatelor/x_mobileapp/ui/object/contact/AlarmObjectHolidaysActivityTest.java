/*
 * Robolectric tests of the holiday editor's date handling, opened directly with an Intent shaped
 * like the one the contact detail builds. Dates are passed and read as seconds at local midnight,
 * so day values compare exactly with the saved HolidayInfo and with what shown reads from a
 * picker. A login runs before each test, and after Save the saved holiday is read from the result
 * Intent.
 */
package eu.quatelor.x_mobileapp.ui.object.contact;

import static org.junit.Assert.assertEquals;
import eu.quatelor.x_mobileapp.StandInTest;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.DatePicker;
import eu.dorrivik.service2.model.HolidayInfo;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.Host;
import eu.quatelor.x_mobileapp.ui.objects.AlarmObjectsActivity;
import java.util.Calendar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The holiday editor's date rules: a past start moves to today, the end is kept, the two dates stay in order. */
@RunWith(RobolectricTestRunner.class)
public class AlarmObjectHolidaysActivityTest extends StandInTest {

    @Before
    public void start() throws Exception {
        // Gives each test a logged-in app with the objects screen open before the editor is built.
        Host.logIn(Host.loginScreen(server), "anna@example.org", "Anna-Pass1");
        Host.open(AlarmObjectsActivity.class);
    }

    @Test
    public void aStartedHolidayStartsTodayAndKeepsItsEnd() {
        AlarmObjectHolidaysActivity editor = open(day(-2), day(5));
        editor.findViewById(R.id.btnSave).performClick();
        HolidayInfo saved = shadowOf(editor).getResultIntent().getParcelableExtra("holiday_info");
        // A start two days back is saved as today's midnight, while the end five days ahead is
        // unchanged.
        assertEquals(day(0), saved.getStartDate());
        assertEquals(day(5), saved.getEndDate());
    }

    @Test
    public void eachPickerTakesTheOtherAlong() {
        AlarmObjectHolidaysActivity editor = open(day(2), day(4));
        DatePicker from = editor.findViewById(R.id.holidayDatePicker1);
        DatePicker to = editor.findViewById(R.id.holidayDatePicker2);
        set(from, day(6));
        assertEquals(day(6), shown(to));
        set(to, day(1));
        assertEquals(day(1), shown(from));
        editor.findViewById(R.id.btnSave).performClick();
        HolidayInfo saved = shadowOf(editor).getResultIntent().getParcelableExtra("holiday_info");
        assertEquals(day(1), saved.getStartDate());
        assertEquals(day(1), saved.getEndDate());
    }

    /** Opens the editor with the Intent the contact detail builds for the holiday at row 0. */
    private static AlarmObjectHolidaysActivity open(long start, long end) {
        HolidayInfo holiday = new HolidayInfo();
        holiday.setId("H-1");
        holiday.setStartDate(start);
        holiday.setEndDate(end);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmObjectHolidaysActivity.class);
        intent.putExtra("holiday_info", holiday);
        intent.putExtra("reference", "CL100234 Jan Janssen");
        // Position 0 is the row that the editor's result refers to.
        intent.putExtra("position", 0);
        return Robolectric.buildActivity(AlarmObjectHolidaysActivity.class, intent).setup().get();
    }

    private static void set(DatePicker picker, long seconds) {
        Calendar c = Calendar.getInstance();
        // The 1000L keeps the product a long: 1,700,000,000 seconds is 1,700,000,000,000 ms, far
        // above the int range. Only the date part then reaches the picker, so the time of day is
        // dropped.
        c.setTimeInMillis(seconds * 1000L);
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    private static long shown(DatePicker picker) {
        Calendar c = Calendar.getInstance();
        // clear zeroes the time fields, so the result is the picker's day at local midnight,
        // matching day.
        c.clear();
        c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        return c.getTimeInMillis() / 1000L;
    }

    /** Midnight of today + days, in seconds. */
    private static long day(int days) {
        // A separate calendar holds today's date because c is cleared. add rolls over month ends,
        // so on the 1st of a month day(-2) falls near the end of the previous month.
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis() / 1000L;
    }
}
