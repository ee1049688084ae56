/*
 * Tests the overtime schedules screen, reached through the Overtime function of object 100234.
 * Tapping a row opens a time picker. Confirming it sends SetObjectScheduleTime with the schedule
 * id and an end time in epoch seconds, and the new time then shows on the row. A refused change
 * shows the server's text together with the error_schedule string in a toast. formatScheduleRange
 * is checked directly on a bare activity for each mix of unset, same-day and other-day start and
 * end times.
 */
package eu.quatelor.x_mobileapp.ui.object.schedule;

import static org.junit.Assert.assertEquals;
import eu.quatelor.x_mobileapp.StandInTest;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import eu.dorrivik.service2.model.ObjectSchedule;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.Host;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlarmObjectSchedulesActivityTest extends StandInTest {
    private AlarmObjectSchedulesActivity schedules() {
        Host.tapFunction(Host.openDetails(server, "100234"), "Overtime");
        return Host.open(AlarmObjectSchedulesActivity.class);
    }

    /** Taps the row, sets the picker to the time and presses its OK button. */
    private static void pickEndTime(AlarmObjectSchedulesActivity screen, int row, int hour, int minute) {
        ((ListView) screen.findViewById(R.id.schedules)).performItemClick(screen.listView.getChildAt(row), row, 0);
        // The picker is the latest dialog, opened by the row click just before.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        // Pressing OK runs the time-set callback; idling the main looper then lets the work it
        // posts run before the caller checks anything.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String rowText(AlarmObjectSchedulesActivity screen, int row, int id) {
        // getChildAt counts visible children, so it matches the adapter position only while the
        // list is unscrolled, and the row must be on screen.
        return ((TextView) screen.listView.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void pickedEndTimeIsSentAndShownOnTheRow() {
        AlarmObjectSchedulesActivity screen = schedules();
        assertEquals("Overtime stocktaking", rowText(screen, 1, R.id.scheduleName));
        // Row 1 starts in the must-close state, before any end time has been set.
        assertEquals(screen.getString(R.string.schedule_must_close), rowText(screen, 1, R.id.scheduleState));

        pickEndTime(screen, 1, 21, 45);
        // The row's time text ends with the picked time once the server's answer has been handled.
        Host.idleUntil(() -> rowText(screen, 1, R.id.scheduleTime).endsWith("21:45"));

        JsonObject sent = new JsonParser().parse(server.last("SetObjectScheduleTime").body).getAsJsonObject();
        assertEquals("SCH-2", sent.get("Id").getAsString());
        // Only the end time is changed, so StartTime is absent or null in the body.
        assertTrue(!sent.has("StartTime") || sent.get("StartTime").isJsonNull());
        // EndTime is in epoch seconds, and the next 21:45 lies at most a day ahead; at 22:00, for
        // example, it is 23 h 45 min, or 85500 s, away.
        long seconds = sent.get("EndTime").getAsLong() - System.currentTimeMillis() / 1000;
        assertTrue("the next 21:45, today or tomorrow", seconds > 0 && seconds <= 24 * 3600);
    }

    @Test
    public void refusedScheduleShowsErrorSchedule() {
        AlarmObjectSchedulesActivity screen = schedules();
        // Row 0's schedule change is refused by the server.
        pickEndTime(screen, 0, 9, 0);
        Host.idleUntil(() -> server.last("SetObjectScheduleTime") != null
                && String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith(screen.getString(R.string.error_schedule)));

        // The toast starts with the server's text and, as the wait above required, ends with
        // error_schedule, so both are shown together.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("This schedule cannot be changed."));
    }

    /** The time range rules: which of start and end is set, and whether they fall today. */
    @Test
    public void scheduleRangeRules() {
        // The activity is built without lifecycle calls; formatScheduleRange and dateTimeFormat
        // are used without any screen content.
        AlarmObjectSchedulesActivity screen = Robolectric.buildActivity(AlarmObjectSchedulesActivity.class).get();
        Calendar today = Calendar.getInstance();
        // 08:00 today in the default zone, taken in seconds; seconds and milliseconds keep their
        // current values, which the minute-level formats do not show.
        today.set(Calendar.HOUR_OF_DAY, 8);
        today.set(Calendar.MINUTE, 0);
        long start = today.getTimeInMillis() / 1000;
        // Adding 9 hours to 08:00 gives 17:00 on the same day.
        long laterToday = start + 9 * 3600;
        long nextWeek = start + 7 * 24 * 3600;

        // Zero for both start and end gives no_end_time, and a zero start with an end today shows
        // "Now" in place of the start.
        assertEquals(screen.getString(R.string.no_end_time), screen.formatScheduleRange(schedule(0, 0)));
        assertEquals("Now - 17:00", screen.formatScheduleRange(schedule(0, laterToday)));
        assertEquals("08:00 - 17:00", screen.formatScheduleRange(schedule(start, laterToday)));
        // A time on another day is shown with dateTimeFormat in place of the clock time, on
        // whichever side it falls.
        assertEquals("08:00 - " + screen.dateTimeFormat.format(nextWeek * 1000), screen.formatScheduleRange(schedule(start, nextWeek)));
        assertEquals(screen.dateTimeFormat.format(nextWeek * 1000) + " - 17:00",
                screen.formatScheduleRange(schedule(nextWeek, nextWeek + 9 * 3600)));
        // A zero end leaves only the start, as a clock time for today or in dateTimeFormat for
        // another day.
        assertEquals("08:00", screen.formatScheduleRange(schedule(start, 0)));
        assertEquals(screen.dateTimeFormat.format(nextWeek * 1000), screen.formatScheduleRange(schedule(nextWeek, 0)));
    }

    private static ObjectSchedule schedule(long start, long end) {
        ObjectSchedule schedule = new ObjectSchedule();
        schedule.setStartTime(start);
        schedule.setEndTime(end);
        return schedule;
    }
}
