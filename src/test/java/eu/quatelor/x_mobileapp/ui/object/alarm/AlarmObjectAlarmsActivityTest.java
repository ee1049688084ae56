/*
 * Robolectric tests of cancelling alarms from an object's alarm list. Each test opens the object's
 * details, taps its Alarms function, then taps a row and confirms. The details field keeps that
 * details screen, so alarmsIcon can read its Alarms row after a result is delivered back. Cases
 * covered are a cancel that reloads the remaining list, the last alarm closing the screen with
 * result 1, refusals that open AlarmCancelActivity, and a lost connection that shows a toast and
 * closes.
 */
package eu.quatelor.x_mobileapp.ui.object.alarm;

import static org.junit.Assert.assertEquals;
import eu.quatelor.x_mobileapp.StandInTest;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.Host;
import eu.quatelor.x_mobileapp.ui.object.detail.AlarmObjectDetailsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlarmObjectAlarmsActivityTest extends StandInTest {
    /**
     * Set by alarms and read by alarmsIcon, so alarms must run first in each test that reads the
     * icon.
     */
    private AlarmObjectDetailsActivity details;

    private AlarmObjectAlarmsActivity alarms(String reference) {
        details = Host.openDetails(server, reference);
        Host.tapFunction(details, "Alarms");
        return Host.open(AlarmObjectAlarmsActivity.class);
    }

    /** Taps the alarm row and answers yes to the question(s) it asks. */
    private static void cancel(AlarmObjectAlarmsActivity screen, int row, int questions) {
        ((ListView) screen.findViewById(R.id.alarm_list)).performItemClick(null, row, 0);
        // Some rows ask more than one question. Each pass presses yes on the newest dialog and
        // drains the main looper, so the next dialog or request exists before the next pass.
        for (int i = 0; i < questions; i++) {
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The icon the details screen shows on its Alarms row. */
    private int alarmsIcon() {
        // Finds the Alarms row by its record name in details.functions. It then builds that row's
        // view from the adapter and reads which drawable resource the icon was created from.
        ListView rows = details.findViewById(R.id.listView);
        int row = 0;
        while (!"Alarms".equals(details.functions.get(row).recordName)) {
            row++;
        }
        ImageView icon = rows.getAdapter().getView(row, null, rows).findViewById(R.id.function_row_image_view);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void cancelToastsAndReloadsTheRest() {
        AlarmObjectAlarmsActivity screen = alarms("100234");
        assertEquals(3, screen.alarmList.getAdapter().getCount());

        cancel(screen, 0, 1);
        // A successful cancel is followed by a reload of the overview; the test waits for both
        // that request and the list shrinking from 3 to 2 rows.
        Host.idleUntil(() -> server.last("GetObjectOverview") != null && screen.alarmList.getAdapter().getCount() == 2);

        assertTrue(server.last("CancelAlarm").body.contains("\"AlarmId\":\"A-5001\""));
        assertEquals(screen.getString(R.string.alarm_cancelled), ShadowToast.getTextOfLatestToast());
        // Result code 2 is what the screen sets when alarms remain, against 1 in the last-alarm
        // test.
        assertEquals(2, shadowOf(screen).getResultCode());
    }

    @Test
    public void lastAlarmCancelledReturnsOneAndTheAlarmsIconChanges() {
        AlarmObjectAlarmsActivity screen = alarms("200450");
        // Before the cancel, the object still has an alarm and its row shows zone_alarm.
        assertEquals(R.drawable.zone_alarm, alarmsIcon());

        cancel(screen, 0, 1);
        Host.idleUntil(screen::isFinishing);
        // The finished screen's result is handed to the details screen by hand, using the child's
        // intent and result code; the details screen then switches its icon to function_alarms.
        shadowOf(details).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), null);

        assertEquals(1, shadowOf(screen).getResultCode());
        assertEquals(R.drawable.function_alarms, alarmsIcon());
    }

    @Test
    public void parkedCallIsRefusedAndTheAlarmScreenDialsTheAlarmCentre() {
        // Row 1 asks two questions before the cancel is refused; the refusal opens
        // AlarmCancelActivity with that alarm's text.
        cancel(alarms("100234"), 1, 2);
        AlarmCancelActivity refused = Host.open(AlarmCancelActivity.class);
        assertEquals("Fire alarm kitchen", ((TextView) refused.findViewById(R.id.alarm_details_1)).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        refused.findViewById(R.id.alarm_details_call).performClick();

        // The call button is expected to start ACTION_DIAL with the number as a tel: URI.
        Intent dial = Host.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+3220000000", dial.getData().toString());
    }

    @Test
    public void notAllowedOpensTheAlarmScreen() {
        cancel(alarms("100234"), 2, 1);
        AlarmCancelActivity refused = Host.open(AlarmCancelActivity.class);

        // Row 2 gets a 403 from the server, and that refusal also leads to AlarmCancelActivity
        // showing the alarm's own description.
        assertEquals(403, server.last("CancelAlarm").status);
        assertEquals("Mains power failure", ((TextView) refused.findViewById(R.id.alarm_details_1)).getText().toString());
    }

    @Test
    public void networkFailureToastsAndCloses() {
        AlarmObjectAlarmsActivity screen = alarms("100234");
        // Stopping the server before the tap makes the cancel request fail at connect time, so the
        // screen shows the connect_exception text and finishes.
        server.stop();
        cancel(screen, 0, 1);
        Host.idleUntil(screen::isFinishing);

        assertEquals(screen.getString(R.string.connect_exception), ShadowToast.getTextOfLatestToast());
    }
}
