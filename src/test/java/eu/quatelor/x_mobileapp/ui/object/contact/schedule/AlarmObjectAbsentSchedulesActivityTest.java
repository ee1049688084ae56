/*
 * Tests a person's older absence list, started from the intent that the new-absences test helper
 * builds when a person is tapped, with the intent's class changed to this activity. Adding or
 * editing a row opens two date dialogs in turn, first for the start and then for the end. Edits
 * stay on the phone until Save sends SetObjectContactHolidayInfos. Cancel restores the server's
 * list and hides the edit buttons.
 */
package eu.quatelor.x_mobileapp.ui.object.contact.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import apprest.standin.AppRestStandIn;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.Host;
import eu.quatelor.x_mobileapp.StandInTest;
import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectNewAbsentSchedulesActivityTest;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** The old absence list of a person, opened with the Intent the contacts screen builds (nothing in this client starts it). */
@RunWith(RobolectricTestRunner.class)
public class AlarmObjectAbsentSchedulesActivityTest extends StandInTest {
    @Test
    public void addAnAbsenceAndSave() {
        AlarmObjectAbsentSchedulesActivity screen = open(server);
        assertEquals(View.VISIBLE, screen.phoneListView.getVisibility());
        ListView rows = screen.findViewById(R.id.listView);
        // The server holds one absence for this person before any edit.
        assertEquals(1, rows.getCount());

        // Add opens the start-date dialog, and confirming it opens the end-date dialog, so pick is
        // called twice and reads the newest dialog each time.
        screen.findViewById(R.id.addButton).performClick();
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, 3);
        pick(from);
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.DAY_OF_MONTH, 2);
        pick(to);
        assertEquals(2, rows.getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.editContainerButtons).getVisibility());

        screen.findViewById(R.id.saveButton).performClick();
        // Waits for the request to be recorded, the list to still have two rows and the edit
        // buttons to be hidden, which together mark a finished save.
        Host.idleUntil(() -> server.last("SetObjectContactHolidayInfos") != null && rows.getCount() == 2
                && screen.findViewById(R.id.editContainerButtons).getVisibility() == View.GONE);
        String sent = server.last("SetObjectContactHolidayInfos").body;
        // The body names the person and gives the new absence the id H-1.
        assertTrue(sent, sent.contains("\"PersonId\":\"P1002\"") && sent.contains("\"Id\":\"H-1\""));
        // Row 1 is the added absence; dates builds the expected text with the adapter's own date
        // format and a bar between the start and the end.
        assertEquals(dates(screen, from, to), Host.texts(rows.getAdapter().getView(1, null, rows)));
    }

    /** Edit and remove change only the list on the phone; Cancel brings back what the server holds. */
    @Test
    public void editAndRemoveThenCancel() {
        AlarmObjectAbsentSchedulesActivity screen = open(server);
        ListView rows = screen.findViewById(R.id.listView);
        // The row's text before any edit is kept so it can be compared after Cancel.
        String held = Host.texts(rows.getAdapter().getView(0, null, rows));
        Calendar from = Calendar.getInstance();
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.DAY_OF_MONTH, 1);
        // Tapping a row opens the same two dialogs, this time to change that row.
        rows.performItemClick(null, 0, 0);
        pick(from);
        pick(to);
        assertEquals(dates(screen, from, to), Host.texts(rows.getAdapter().getView(0, null, rows)));

        // The context menu is opened for the row, and onContextItemSelected is then called
        // directly with a RoboMenuItem that carries the remove id.
        screen.openContextMenu(rows.getChildAt(0));
        screen.onContextItemSelected(new RoboMenuItem(R.id.remove));
        assertEquals(0, rows.getCount());
        screen.findViewById(R.id.cancelButton).performClick();
        assertEquals(held, Host.texts(rows.getAdapter().getView(0, null, rows)));
        assertEquals(View.GONE, screen.findViewById(R.id.editContainerButtons).getVisibility());
    }

    private static AlarmObjectAbsentSchedulesActivity open(AppRestStandIn server) {
        // setClass points the returned intent at this activity while keeping its extras.
        Intent intent = AlarmObjectNewAbsentSchedulesActivityTest.tapPerson(server, "Jan");
        intent.setClass(RuntimeEnvironment.getApplication(), AlarmObjectAbsentSchedulesActivity.class);
        return Robolectric.buildActivity(AlarmObjectAbsentSchedulesActivity.class, intent).setup().get();
    }

    private static String dates(AlarmObjectAbsentSchedulesActivity screen, Calendar from, Calendar to) {
        // Uses the adapter's own dateFormat so the expected text matches the row whatever the
        // locale is.
        return screen.scheduleAdapter.dateFormat.format(from.getTime()) + "|" + screen.scheduleAdapter.dateFormat.format(to.getTime());
    }

    /**
     * Sets the day on the newest DatePickerDialog and confirms it with the positive button.
     */
    private static void pick(Calendar day) {
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idleUntil(() -> true);
    }
}
