/*
 * Drives a person's screen against the inherited server from start to finish. It opens the
 * absences tab and checks that the server's holiday is stored and listed, then adds an absence
 * through two date dialogs. It then deletes the server's row through its context menu, saves, and
 * checks the request sent and the reloaded list. The list and the database update asynchronously,
 * so each step waits on the main looper through Host.idleUntil. After each step the test reads
 * table rows through a fresh AbsentScheduleDao.
 */
package alarm.absent.ui;

import static org.junit.Assert.assertEquals;
import eu.quatelor.x_mobileapp.StandInTest;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import app.database.AbsentSchedule;
import app.database.AbsentScheduleDao;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.Host;
import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectNewAbsentSchedulesActivityTest;
import eu.quatelor.x_mobileapp.ui.object.contact.ContactListDetailContainerActivity;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The absences tab of a person's screen (job 4, absences part). */
@RunWith(RobolectricTestRunner.class)
public class AbsenceScheduleFragmentTest extends StandInTest {
    @Test
    public void addDeleteSaveAndReload() {
        ContactListDetailContainerActivity person = Robolectric.buildActivity(ContactListDetailContainerActivity.class,
                AlarmObjectNewAbsentSchedulesActivityTest.tapPerson(server, "Jan")).setup().get();
        ((ViewPager) person.findViewById(R.id.container)).setCurrentItem(1);
        Host.idleUntil(() -> person.findViewById(R.id.listView) != null);
        ListView absences = person.findViewById(R.id.listView);
        // GetObjectContactHolidayInfos filled the table, and the tab shows it
        assertEquals("H-1", stored().get(0).scheduleId);
        assertEquals(1, absences.getCount());

        // add: from in 10 days to in 12 days
        person.findViewById(R.id.addButton).performClick();
        // The first dialog sets the start and the second the end; only after the second does the
        // new row join the server's row in the adapter.
        pickDate(10);
        pickDate(12);
        assertEquals(2, absences.getCount());
        // Once a local row has been added, the editContainerButtons container becomes visible;
        // after the save it is hidden again.
        assertEquals(View.VISIBLE, person.findViewById(R.id.editContainerButtons).getVisibility());

        // delete the server's holiday (the first row) through the row's context menu
        Host.idleUntil(() -> absences.getChildCount() == 2);
        absences.getChildAt(0).performLongClick();
        // Item 0 of the row's context menu dialog is the delete entry; the count drops from 2 to
        // 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(1, absences.getCount());

        person.findViewById(R.id.saveButton).performClick();
        // the reload after the save stores the server's copy, with the id the server gave it
        Host.idleUntil(() -> stored().size() == 1 && stored().get(0).scheduleId != null);
        String sent = server.last("SetObjectContactHolidayInfos").body;
        // The request body must name person P1002 and must not contain H-1, which shows the
        // deleted row was left out of what was sent.
        assertTrue(sent, sent.contains("\"PersonId\":\"P1002\""));
        assertFalse(sent, sent.contains("H-1"));
        assertEquals(1, absences.getCount());
        assertEquals(View.GONE, person.findViewById(R.id.editContainerButtons).getVisibility());
    }

    /**
     * Opens and closes its own DAO on every call, so each read sees the table as it is at that
     * moment.
     */
    private static List<AbsentSchedule> stored() {
        AbsentScheduleDao dao = new AbsentScheduleDao(RuntimeEnvironment.getApplication());
        List<AbsentSchedule> all = dao.getAll();
        dao.close();
        return all;
    }

    /** Sets the date picker dialog on show to today + days and presses OK. */
    private static void pickDate(int days) {
        // The latest dialog is the date picker opened either by the add button or by the OK press
        // of the previous pick.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over month and year; for example, the 25th plus 10 days lands in the
        // next month.
        c.add(Calendar.DAY_OF_MONTH, days);
        dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A condition that is always true runs the main looper exactly once, so the OK press takes
        // effect before the next dialog is fetched.
        Host.idleUntil(() -> true);
    }
}
