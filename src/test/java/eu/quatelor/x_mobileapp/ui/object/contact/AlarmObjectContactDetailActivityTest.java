/*
 * Robolectric tests of the contact detail screen for one person. openContactDetail reaches it as
 * the app's task chain does: it loads the contact lists, puts the chosen contact into AppState and
 * lets ContactHolidaysTask open the screen. The first test adds a holiday through
 * AlarmObjectHolidaysActivity, deletes the server's holiday, saves and checks the request body.
 * The second checks that saving leaves edit mode. Dates are built as local midnights so they match
 * what the date pickers produce.
 */
package eu.quatelor.x_mobileapp.ui.object.contact;

import static org.junit.Assert.assertEquals;
import eu.quatelor.x_mobileapp.StandInTest;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.DatePicker;
import android.widget.ListView;
import app.common.AppState;
import app.task.ContactHolidaysTask;
import app.task.ContactsTask;
import app.task.RequestCallback;
import eu.dorrivik.service2.model.ContactListContact;
import eu.dorrivik.service2.model.ContactsList;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.Host;
import eu.quatelor.x_mobileapp.ui.object.detail.AlarmObjectDetailsActivity;
import java.util.ArrayList;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The contact detail with its holiday list, and its holiday editor (job 6), on a phone-sized screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AlarmObjectContactDetailActivityTest extends StandInTest {
    @Test
    public void addChangeDeleteAndSaveHolidays() {
        AlarmObjectContactDetailActivity detail = openContactDetail();
        ListView holidays = detail.findViewById(R.id.holiday_view);
        // The server holds one holiday for this person before any edit.
        assertEquals(1, holidays.getCount());

        // Edit mode must be on first; saveLeavesEditMode shows that the add button starts nothing
        // outside it.
        detail.findViewById(R.id.btnEdit).performClick();
        detail.findViewById(R.id.add_holiday).performClick();
        AlarmObjectHolidaysActivity editor = Host.open(AlarmObjectHolidaysActivity.class);
        Calendar from = day(20);
        Calendar to = day(25);
        ((DatePicker) editor.findViewById(R.id.holidayDatePicker1)).updateDate(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
        ((DatePicker) editor.findViewById(R.id.holidayDatePicker2)).updateDate(to.get(Calendar.YEAR), to.get(Calendar.MONTH), to.get(Calendar.DAY_OF_MONTH));
        editor.findViewById(R.id.btnSave).performClick();
        assertTrue(editor.isFinishing());
        // The editor's result is passed to the detail by hand, with the editor's result code and
        // result Intent, as the framework would do on finish.
        shadowOf(detail).receiveResult(new Intent(detail, AlarmObjectHolidaysActivity.class),
                shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // Waits until the new holiday shows as a second row view.
        Host.idleUntil(() -> holidays.getChildCount() == 2);

        // delete the server's holiday (row 0) with its row button
        holidays.getChildAt(0).findViewById(R.id.holiday_modify).performClick();
        Host.idleUntil(() -> holidays.getChildCount() == 1);

        // Save sends the whole remaining list, so the request holds the new holiday and not H-1.
        detail.findViewById(R.id.btnSave).performClick();
        Host.idleUntil(() -> server.last("SetObjectContactHolidayInfos") != null);
        String sent = server.last("SetObjectContactHolidayInfos").body;
        assertTrue(sent, sent.contains("\"PersonId\":\"P1002\""));
        assertFalse(sent, sent.contains("H-1"));
        // Times are sent in whole seconds: milliseconds divided by 1000, for example
        // 1,700,000,000,000 ms becomes 1700000000.
        assertTrue(sent, sent.contains("\"StartTime\":" + from.getTimeInMillis() / 1000));
        assertTrue(sent, sent.contains("\"EndTime\":" + to.getTimeInMillis() / 1000));
        Host.idleUntil(detail::isFinishing);
    }

    @Test
    public void saveLeavesEditMode() {
        AlarmObjectContactDetailActivity detail = openContactDetail();
        detail.findViewById(R.id.btnEdit).performClick();
        assertTrue(detail.findViewById(R.id.valTelephone).isEnabled());
        detail.findViewById(R.id.btnSave).performClick();
        assertFalse(detail.findViewById(R.id.valTelephone).isEnabled());
        detail.findViewById(R.id.add_holiday).performClick();
        // Outside edit mode the add button starts no activity, so nextStarted returns null.
        assertNull(Host.nextStarted());
        Host.idleUntil(detail::isFinishing);
    }

    /** Midnight, today + days. */
    private static Calendar day(int days) {
        // clear drops hours, minutes, seconds and milliseconds, so only the date fields set next
        // count. add then rolls across month and year ends: for example, 20 days after the 25th of
        // a 31-day month gives the 14th of the next month.
        Calendar c = Calendar.getInstance();
        c.clear();
        Calendar now = Calendar.getInstance();
        c.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        c.add(Calendar.DAY_OF_MONTH, days);
        return c;
    }

    /**
     * Opens Bakery Janssen's details, then does what the old-style grid does on a tap on Jan Janssen in the
     * list "Alarm contacts" (old style is off in this client): the contact goes to AppState and the app's
     * ContactHolidaysTask fetches the holidays and opens the detail screen from its onAction.
     */
    private AlarmObjectContactDetailActivity openContactDetail() {
        AlarmObjectDetailsActivity details = Host.openDetails(server, "100234");
        ContactsTask lists = new ContactsTask();
        new RequestCallback(details).execute(lists, false);
        // The lists result arrives asynchronously, so the task's result is polled until it is set.
        Host.idleUntil(() -> lists.getResult() != null);
        ArrayList<ContactsList> contactsLists = lists.getResult().contactsLists;
        // Only the first list is searched, and the matching contact is stored under ContactDetails
        // before the holiday task runs.
        ContactsList list = contactsLists.get(0);
        for (ContactListContact contact : list.getContactList()) {
            if ("P1002".equals(contact.getId())) {
                AppState.getInstance().values.put("ContactDetails", contact);
            }
        }
        // The holiday task gets the person, all lists and the first list's id, and its onAction
        // opens the detail screen that Host.open then picks up.
        new RequestCallback(details).execute(new ContactHolidaysTask("P1002", contactsLists, list.getId()), true);
        return Host.open(AlarmObjectContactDetailActivity.class);
    }
}
