/*
 * Tests the absence detail screen: its pickers, the rule that start and end push each other, and
 * saving. One test goes from a person's absence list through the real date and time dialogs to the
 * SetObjectContactHolidayInfos request. It compares that request's epoch-second times with values
 * computed from the local calendar. The other builds the screen from an intent for a new absence
 * and calls the set listeners directly. Those listeners share the screen's from and to calendars,
 * so the test can read those two objects again after each call.
 */
package eu.quatelor.x_mobileapp.ui.object.contact.schedule;

import static org.junit.Assert.assertEquals;
import eu.quatelor.x_mobileapp.StandInTest;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import alarm.absent.ui.DateTimeClickListener;
import alarm.absent.ui.FromTimeSetListener;
import alarm.absent.ui.ToDateSetListener;
import alarm.absent.ui.ToTimeSetListener;
import app.response.parcel.HolidayResult;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.Host;
import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectNewAbsentSchedulesActivity;
import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectNewAbsentSchedulesActivityTest;
import eu.quatelor.x_mobileapp.ui.objects.AlarmObjectsActivity;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The absence detail (job 6): from/to date and time pickers, end kept after start, save; the end rules. */
@RunWith(RobolectricTestRunner.class)
public class AlarmObjectAbsentScheduleDetailsActivityTest extends StandInTest {
    @Test
    public void pickFromAndToThenSave() {
        AlarmObjectNewAbsentSchedulesActivity list = AlarmObjectNewAbsentSchedulesActivityTest.openAbsences(server, "Jan");
        list.findViewById(R.id.add_new_absent_schedule).performClick();
        AlarmObjectAbsentScheduleDetailsActivity detail = Host.open(AlarmObjectAbsentScheduleDetailsActivity.class);
        // expected becomes midnight ten days from today in the default time zone: clear() zeroes
        // every field, including the time, and then only the year, month and day are set.
        Calendar expected = Calendar.getInstance();
        expected.clear();
        Calendar today = Calendar.getInstance();
        expected.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        expected.add(Calendar.DAY_OF_MONTH, 10);

        // a start after the default end (in 7 days) takes the end along
        detail.findViewById(R.id.absent_from_date).performClick();
        // Clicking the start date opens a DatePickerDialog, read back as the latest dialog;
        // updateDate plus the positive button applies a date the way a user would.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(expected.get(Calendar.YEAR), expected.get(Calendar.MONTH), expected.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idleUntil(() -> true);
        // Day 10 lies past the default end on day 7, so the end moves to the start date and shows
        // 00:00, the start's time.
        assertEquals(text(detail, R.id.absent_from_date), text(detail, R.id.absent_to_date));
        assertEquals("00:00", text(detail, R.id.absent_to_time));

        // The end time is set to 18:00 before the start time is set to 10:30, so the end stays
        // after the start at every step and neither setter moves the other.
        setTime(detail, R.id.absent_to_time, 18, 0);
        setTime(detail, R.id.absent_from_time, 10, 30);
        assertEquals("10:30", text(detail, R.id.absent_from_time));
        assertEquals("18:00", text(detail, R.id.absent_to_time));

        assertEquals(View.VISIBLE, detail.findViewById(R.id.editContainer).getVisibility());
        detail.findViewById(R.id.saveButton).performClick();
        Host.idleUntil(detail::isFinishing);
        String sent = server.last("SetObjectContactHolidayInfos").body;
        // Midnight in epoch seconds plus 10*3600+30*60, that is 37800, gives the start, and plus
        // 18*3600, that is 64800, gives the end; the body must hold them next to each other as
        // StartTime and then EndTime.
        long day = expected.getTimeInMillis() / 1000;
        assertTrue(sent, sent.contains("\"StartTime\":" + (day + 10 * 3600 + 30 * 60) + ",\"EndTime\":" + (day + 18 * 3600)));
        assertTrue(sent, sent.contains("\"Id\":\"H-1\""));
    }

    @Test
    public void startAndEndTimesNeverCross() {
        // Logs in and opens the objects screen, then starts the detail directly with schedule id
        // -1 and a HolidayResult whose holidayName carries the person id.
        Host.logIn(Host.loginScreen(server), "anna@example.org", "Anna-Pass1");
        Host.open(AlarmObjectsActivity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmObjectAbsentScheduleDetailsActivity.class);
        intent.putExtra("schedule_id", -1L);
        HolidayResult person = new HolidayResult(200, "OK");
        person.holidayName = "P1002";
        intent.putExtra("list_extras", person);
        AlarmObjectAbsentScheduleDetailsActivity detail = Robolectric.buildActivity(AlarmObjectAbsentScheduleDetailsActivity.class, intent).setup().get();
        // The screen's click listener is cast so that the set listeners can be built on it and
        // called without dialogs; from and to are never fetched again, so the assertions rely on
        // them being the screen's own calendars.
        DateTimeClickListener pickers = (DateTimeClickListener) detail.clickListener;
        Calendar from = AlarmObjectAbsentScheduleDetailsActivity.getFromCalendar(detail);
        Calendar to = AlarmObjectAbsentScheduleDetailsActivity.getToCalendar(detail);
        // a new absence runs from today 00:00 to 23:59 in seven days
        Calendar week = (Calendar) from.clone();
        week.add(Calendar.DAY_OF_MONTH, 7);
        assertEquals(detail.dateFormat.format(week.getTime()), text(detail, R.id.absent_to_date));
        assertEquals("00:00", text(detail, R.id.absent_from_time));
        assertEquals("23:59", text(detail, R.id.absent_to_time));

        // With the end date on the start's day, setting the end to 08:00 and then the start to
        // 09:00 puts the start past the end, so the end is set equal to the start and shows 09:00.
        new ToDateSetListener(pickers).onDateSet(null, from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
        new ToTimeSetListener(pickers).onTimeSet(null, 8, 0);
        new FromTimeSetListener(pickers).onTimeSet(null, 9, 0);
        assertEquals(from.getTimeInMillis(), to.getTimeInMillis());
        assertEquals("09:00", text(detail, R.id.absent_to_time));

        // An end time or end date before the start is not taken: after 08:00 on the same day, and
        // after the day before, the end still equals the start and shows the start's date.
        new ToTimeSetListener(pickers).onTimeSet(null, 8, 0);
        assertEquals(from.getTimeInMillis(), to.getTimeInMillis());
        Calendar yesterday = (Calendar) from.clone();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        new ToDateSetListener(pickers).onDateSet(null, yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        assertEquals(from.getTimeInMillis(), to.getTimeInMillis());
        assertEquals(text(detail, R.id.absent_from_date), text(detail, R.id.absent_to_date));
    }

    /**
     * Opens the field's TimePickerDialog, sets the hour and minute, and confirms with the positive
     * button, as a user would.
     */
    private static void setTime(AlarmObjectAbsentScheduleDetailsActivity detail, int field, int hour, int minute) {
        detail.findViewById(field).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idleUntil(() -> true);
    }

    private static String text(AlarmObjectAbsentScheduleDetailsActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }
}
