/*
 * Robolectric tests of the old-style contacts grid, opened with the Intent built for the tabbed
 * screen but redirected to this class. The grid is one ListView whose rows are list titles,
 * contacts and, in edit mode, a footer for each list. rows reads them in order, and tap presses a
 * row's up or down button. One test moves contacts across a footer, saves and checks each
 * contact's Id, Sort and Selected in the sent body, then cancels a second move. The other empties
 * the first list and checks that a title tap asks for a contact's holidays.
 */
package eu.quatelor.x_mobileapp.ui.object.contact;

import static org.junit.Assert.assertEquals;
import eu.quatelor.x_mobileapp.StandInTest;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import app.response.parcel.ContactsListResult;
import app.task.ContactsTask;
import apprest.standin.AppRestStandIn;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.Host;
import eu.quatelor.x_mobileapp.ui.object.detail.AlarmObjectDetailsActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The old-style grid, a screen this client does not choose: opened with the Intent the details screen builds for it. */
@RunWith(RobolectricTestRunner.class)
public class AlarmObjectContactsOldStyleActivityTest extends StandInTest {
    /** Runs the app's ContactsTask on Bakery Janssen's details screen and returns the Intent its transform starts. */
    static Intent contactsIntent(AppRestStandIn server) {
        // Uses the details screen's own dispatcher, so the task's result handling builds and
        // starts the contacts Intent as the app does.
        AlarmObjectDetailsActivity details = Host.openDetails(server, "100234");
        details.dispatcher.execute(new ContactsTask(), true);
        // A one-element array lets the lambda keep the started Intent; each poll takes the next
        // started one, and the first non-null one is checked.
        Intent[] started = {null};
        Host.idleUntil(() -> (started[0] = Host.nextStarted()) != null);
        assertEquals(AlarmObjectContactsActivity.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** The grid's rows as shown: list titles, contact names and "--" for a heading. */
    private static List<String> rows(ListView grid) {
        // Lays the grid out in a 480 by 4000 box so that every row that fits becomes a child; rows
        // beyond the box would be missing from the result.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 4000);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            // A visible header marks a list title and a visible footer the edit-mode end marker,
            // written as --; any other row is a contact.
            if (row.findViewById(R.id.contacts_grid_header).getVisibility() == View.VISIBLE) {
                shown.add(((TextView) row.findViewById(R.id.contacts_grid_header)).getText().toString());
            } else if (row.findViewById(R.id.contacts_grid_footer).getVisibility() == View.VISIBLE) {
                shown.add("--");
            } else {
                shown.add(((TextView) row.findViewById(R.id.contacts_grid_text)).getText().toString());
            }
        }
        return shown;
    }

    private static void tap(ListView grid, int row, int button) {
        // Lays out first so that getChildAt indexes rows exactly as rows returns them.
        rows(grid);
        grid.getChildAt(row).findViewById(button).performClick();
    }

    @Test
    public void editModeMovesContactsAndSavesOrCancels() {
        // transform picks this class instead when session.isOldStyleContacts(), with the same extras.
        Intent intent = contactsIntent(server).setClass(RuntimeEnvironment.getApplication(), AlarmObjectContactsOldStyleActivity.class);
        AlarmObjectContactsOldStyleActivity screen = Robolectric.buildActivity(AlarmObjectContactsOldStyleActivity.class, intent).setup().get();
        ListView grid = screen.findViewById(R.id.dragList);
        assertEquals(Arrays.asList("Alarm contacts", "Anna Visser", "Jan Janssen", "Els de Boer", "Technical faults", "Jan Janssen"), rows(grid));

        screen.findViewById(R.id.btnEdit).performClick();
        // Edit mode adds a footer after each list; contacts above it are selected and those below
        // are not, as the saved Selected flags confirm.
        assertEquals(Arrays.asList("Alarm contacts", "Anna Visser", "Jan Janssen", "--", "Els de Boer", "Technical faults", "Jan Janssen", "--"), rows(grid));
        // The four moves, using the ids from the sent body. The list starts as P1001, P1002, --,
        // P1003. Down on row 1 gives P1002, P1001, --, P1003. Down on row 2 moves P1001 past the
        // footer. Up on row 4 gives P1002, --, P1003, P1001. Up on row 3 lifts P1003 above the
        // footer.
        tap(grid, 1, R.id.contacts_grid_down);
        tap(grid, 2, R.id.contacts_grid_down);
        tap(grid, 4, R.id.contacts_grid_up);
        tap(grid, 3, R.id.contacts_grid_up);
        assertEquals(Arrays.asList("Alarm contacts", "Jan Janssen", "Els de Boer", "--", "Anna Visser", "Technical faults", "Jan Janssen", "--"), rows(grid));

        screen.findViewById(R.id.btnSave).performClick();
        // Save is followed by a reload; the wait ends when GetObjectContactsList is the newest
        // request and the dialog is gone.
        Host.idleUntil(() -> "GetObjectContactsList".equals(server.requests().get(server.requests().size() - 1).endpoint)
                && !ShadowDialog.getLatestDialog().isShowing());
        JsonArray alarm = new JsonParser().parse(server.last("SetObjectContacts").body).getAsJsonObject()
                .getAsJsonArray("ContactList").get(0).getAsJsonObject().getAsJsonArray("ContactList");
        List<String> sent = new ArrayList<>();
        for (int i = 0; i < alarm.size(); i++) {
            JsonObject e = alarm.get(i).getAsJsonObject();
            // Each entry is written as Id, Sort and Selected, so order, position and selection are
            // checked in one list.
            sent.add(e.get("Id").getAsString() + " " + e.get("Sort").getAsInt() + " " + e.get("Selected").getAsBoolean());
        }
        // Sort runs 0, 1, 2 in the new order, and only the contact below the footer is unselected.
        assertEquals(Arrays.asList("P1002 0 true", "P1003 1 true", "P1001 2 false"), sent);
        // Outside edit mode the footer rows are gone again.
        assertEquals(Arrays.asList("Alarm contacts", "Jan Janssen", "Els de Boer", "Anna Visser", "Technical faults", "Jan Janssen"), rows(grid));

        screen.findViewById(R.id.btnEdit).performClick();
        tap(grid, 1, R.id.contacts_grid_down);
        // Counting requests before the cancel lets the wait spot the reload that cancel triggers,
        // whatever endpoint it uses.
        int asked = server.requests().size();
        screen.findViewById(R.id.btnCancel).performClick();
        Host.idleUntil(() -> server.requests().size() > asked && !ShadowDialog.getLatestDialog().isShowing());
        // Cancel discards the unsaved move, so the grid shows the saved order and the edit button
        // is back.
        assertEquals(Arrays.asList("Alarm contacts", "Jan Janssen", "Els de Boer", "Anna Visser", "Technical faults", "Jan Janssen"), rows(grid));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnEdit).getVisibility());
    }

    @Test
    public void aListTitleAfterAnEmptyListOpensItsOwnContact() {
        Intent intent = contactsIntent(server).setClass(RuntimeEnvironment.getApplication(), AlarmObjectContactsOldStyleActivity.class);
        ((ContactsListResult) intent.getParcelableExtra("model")).contactsLists.get(0).getContactList().clear();
        AlarmObjectContactsOldStyleActivity screen = Robolectric.buildActivity(AlarmObjectContactsOldStyleActivity.class, intent).setup().get();
        ListView grid = screen.findViewById(R.id.dragList);
        assertEquals(Arrays.asList("Technical faults", "Jan Janssen"), rows(grid));

        // Tapping row 0, the remaining list's title, asks for the holidays of its contact P1002.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Host.idleUntil(() -> server.last("GetObjectContactHolidayInfos") != null);
        assertEquals("P1002", server.last("GetObjectContactHolidayInfos").query.get("PersonId"));
    }
}
