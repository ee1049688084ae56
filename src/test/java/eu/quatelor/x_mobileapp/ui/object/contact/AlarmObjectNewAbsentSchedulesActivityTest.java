/*
 * Robolectric test of a person's absence list, reached through the contacts screen. tapPerson
 * opens an object's details, taps Contacts and then the named person, and openAbsences redirects
 * the captured Intent to AlarmObjectNewAbsentSchedulesActivity. The test checks that the add
 * button and the menu open the detail screen for a new absence, and that a row tap opens the
 * stored absence by its id. It also checks that a confirmed long press removes the absence both
 * locally and on the server, with stored reading the local AbsentScheduleDao to compare the two.
 */
package eu.quatelor.x_mobileapp.ui.object.contact;

import static org.junit.Assert.assertEquals;
import eu.quatelor.x_mobileapp.StandInTest;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import app.database.AbsentSchedule;
import app.database.AbsentScheduleDao;
import app.response.parcel.HolidayResult;
import apprest.standin.AppRestStandIn;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.Host;
import eu.quatelor.x_mobileapp.ui.object.contact.schedule.AlarmObjectAbsentScheduleDetailsActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The new absence list of a person (job 6). */
@RunWith(RobolectricTestRunner.class)
public class AlarmObjectNewAbsentSchedulesActivityTest extends StandInTest {
    @Test
    public void addOpenAndDeleteWithConfirm() {
        AlarmObjectNewAbsentSchedulesActivity screen = openAbsences(server, "Jan");
        RecyclerView rows = screen.findViewById(R.id.absent_listview);
        // The list fills asynchronously; its single row is the person's one absence.
        Host.idleUntil(() -> rows.getChildCount() == 1);

        // add, by the button and by the menu: the detail screen for a new absence of this person
        screen.findViewById(R.id.add_new_absent_schedule).performClick();
        // -1 is the schedule id sent for a new absence, distinct from the 0 that getLongExtra
        // returns when the extra is missing.
        assertDetailOpened(-1L);
        Host.selectMenuItem(screen, R.id.itemAdd);
        assertDetailOpened(-1L);

        // open: a tap on the row opens its detail
        long id = stored().get(0).id;
        rows.getChildAt(0).performClick();
        assertDetailOpened(id);

        // delete: long press, confirm
        rows.getChildAt(0).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait covers both the emptied view and the server call.
        Host.idleUntil(() -> rows.getChildCount() == 0 && server.last("SetObjectContactHolidayInfos") != null);
        String sent = server.last("SetObjectContactHolidayInfos").body;
        assertTrue(sent, sent.contains("\"PersonId\":\"P1002\""));
        // The request resends only the remaining absences, so H-1 must be absent; the local table
        // is emptied too and the empty-state layout shows.
        assertFalse(sent, sent.contains("H-1"));
        assertTrue(stored().isEmpty());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_absent_layout).getVisibility());
    }

    private static void assertDetailOpened(long scheduleId) {
        Intent intent = Host.nextStarted();
        assertEquals(AlarmObjectAbsentScheduleDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(scheduleId, intent.getLongExtra("schedule_id", 0));
        // The person's id travels in the holidayName field of the parcelled HolidayResult.
        assertEquals("P1002", ((HolidayResult) intent.getParcelableExtra("list_extras")).holidayName);
    }

    private static List<AbsentSchedule> stored() {
        // Opens the DAO for a single read and closes it again, so each call sees the table as it
        // is now.
        AbsentScheduleDao dao = new AbsentScheduleDao(RuntimeEnvironment.getApplication());
        List<AbsentSchedule> all = dao.getAll();
        dao.close();
        return all;
    }

    /** Taps the person on Bakery Janssen's contacts screen and returns the Intent of the screen it starts for that person. */
    public static Intent tapPerson(AppRestStandIn server, String name) {
        Host.tapFunction(Host.openDetails(server, "100234"), "Contacts");
        ListView persons = Host.open(ContactsOverviewActivity.class).findViewById(android.R.id.list);
        // The person list loads asynchronously, so the test waits until a row containing the name
        // appears, matched by substring.
        Host.idleUntil(() -> position(persons, name) >= 0);
        persons.performItemClick(null, position(persons, name), 0);
        Intent[] started = new Intent[1];
        // Each poll takes the next started Intent, and the first non-null one is the screen that
        // the tap started.
        Host.idleUntil(() -> (started[0] = Host.nextStarted()) != null);
        return started[0];
    }

    /**
     * Opens the absence list with the Intent the contacts screen builds for a tapped person (it opens
     * the list instead of the tabs when the client has no contact detail tabs).
     */
    public static AlarmObjectNewAbsentSchedulesActivity openAbsences(AppRestStandIn server, String name) {
        Intent intent = tapPerson(server, name);
        // The contacts screen targets ContactListDetailContainerActivity; the class is switched to
        // the absence list while the extras are kept.
        assertEquals(ContactListDetailContainerActivity.class.getName(), intent.getComponent().getClassName());
        intent.setClass(RuntimeEnvironment.getApplication(), AlarmObjectNewAbsentSchedulesActivity.class);
        return Robolectric.buildActivity(AlarmObjectNewAbsentSchedulesActivity.class, intent).setup().get();
    }

    private static int position(ListView persons, String name) {
        for (int i = 0; i < persons.getCount(); i++) {
            // Builds each row view from the adapter and reads it as a TextView; returns -1 when no
            // row contains the name.
            if (((TextView) persons.getAdapter().getView(i, null, persons)).getText().toString().contains(name)) return i;
        }
        return -1;
    }
}
