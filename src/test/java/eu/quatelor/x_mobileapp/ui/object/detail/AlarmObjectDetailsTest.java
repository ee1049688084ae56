/*
 * Drives the object-details screen end to end. The first test logs in, finds an object's row in
 * the objects list and taps it, then checks the details header and the order of the function rows.
 * It then checks that tapping the first function row requests that object's states and starts the
 * states screen. The second test logs in with another account and expects the empty-functions view
 * in place of the list. The helpers read rows the way a user would, by inflating each adapter row
 * and reading its text views.
 */
package eu.quatelor.x_mobileapp.ui.object.detail;

import static org.junit.Assert.assertEquals;
import eu.quatelor.x_mobileapp.StandInTest;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import app.alarm.objects.AlarmObjectsFragment;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.Host;
import eu.quatelor.x_mobileapp.ui.object.states.AlarmObjectStatesActivity;
import eu.quatelor.x_mobileapp.ui.objects.AlarmObjectsActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: tapping an object opens its details; a function row opens its function. */
@RunWith(RobolectricTestRunner.class)
public class AlarmObjectDetailsTest extends StandInTest {
    @Test
    public void tappingAnObjectShowsItsDetailsAndARowOpensItsFunction() {
        Host.logIn(Host.loginScreen(server), "anna@example.org", "Anna-Pass1");
        AlarmObjectsActivity objects = Host.open(AlarmObjectsActivity.class);
        // Moves the pager to its first page before its fragments are searched for the list to tap.
        objects.pager.setCurrentItem(0);
        ListView rows = null;
        // Keeps the list view of the last AlarmObjectsFragment among the attached fragments; other
        // fragments leave rows as it was, so rows stays null when no such fragment is attached.
        for (Fragment tab : objects.getSupportFragmentManager().getFragments()) {
            rows = tab instanceof AlarmObjectsFragment ? ((AlarmObjectsFragment) tab).listView : rows;
        }
        tap(rows, "Bakery Janssen");

        AlarmObjectDetailsActivity details = Host.open(AlarmObjectDetailsActivity.class);
        assertEquals("CL100234", details.getSupportActionBar().getTitle().toString());
        assertEquals("Bakery Janssen", text(details, R.id.name));
        assertEquals("Kerkstraat 12", text(details, R.id.address));
        assertEquals("3511 AB Utrecht", text(details, R.id.city));
        // The labels come back in adapter order, so this also checks the order of the function
        // rows.
        assertEquals(Arrays.asList("States", "Alarms", "Overtime", "Contacts", "Log", "Test mode"), labels(details.functionList));

        details.functionList.performItemClick(null, 0, 0);
        // The request is sent asynchronously, so the test idles until the server has recorded it
        // before reading its query.
        Host.idleUntil(() -> server.last("GetObjectStates") != null);
        Map<String, String> query = server.last("GetObjectStates").query;
        // Reference carries the digits of the tapped object's title, and AuthRef the logged-in
        // account.
        assertEquals(Arrays.asList("Direct", "U-1001", "100234"),
                Arrays.asList(query.get("AuthType"), query.get("AuthRef"), query.get("Reference")));
        // A one-element array lets the lambda store the intent it found, because a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        Host.idleUntil(() -> (next[0] = Host.nextStarted()) != null);
        assertEquals(AlarmObjectStatesActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void anObjectWithoutFunctionsShowsNoFunctions() {
        Host.logIn(Host.loginScreen(server), "eva@example.org", "Eva-Pass1234");
        // The details screen is opened here without tapping a row; for this account the object
        // shown has no function rows.
        AlarmObjectDetailsActivity details = Host.open(AlarmObjectDetailsActivity.class);
        assertEquals(View.VISIBLE, details.findViewById(R.id.no_functions).getVisibility());
        assertEquals(View.GONE, details.functionList.getVisibility());
    }

    private static void tap(ListView rows, String name) {
        // Objects arrive after the screen opens, so the test waits for a filled adapter; otherwise
        // the loop would find nothing and fail with "no row".
        Host.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row, so names can be read
            // without the list laying out its children.
            View row = rows.getAdapter().getView(i, null, rows);
            if (name.equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
                // Clicking by position and the adapter's item id triggers the list's item click
                // listener, as a user's tap would.
                rows.performItemClick(row, i, rows.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static String text(AlarmObjectDetailsActivity screen, int id) {
        // Looks the field up in the details header's root view, where the name and address fields
        // are placed.
        return ((TextView) screen.header.rootView.findViewById(id)).getText().toString();
    }

    private static List<String> labels(ListView list) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            labels.add(((TextView) row.findViewById(R.id.function_row_text_view)).getText().toString());
        }
        return labels;
    }
}
