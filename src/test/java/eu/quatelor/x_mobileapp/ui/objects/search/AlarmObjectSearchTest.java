/*
 * Robolectric test of the object search screen, started with a plain Intent after login. Two
 * queries are submitted through the SearchView. After each one, Host.idleUntil waits until the
 * test server has recorded that Search value and the result list shows the matches. The test then
 * checks the row's bold match, the AuthTypes sent, the saved suggestions and the tap into the
 * details. query() reads a field of the last GetObjectsSearch request, and rows() reads the
 * R.id.name text of each adapter row.
 */
package eu.quatelor.x_mobileapp.ui.objects.search;

import static org.junit.Assert.assertEquals;
import eu.quatelor.x_mobileapp.StandInTest;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import apprest.standin.AppRestStandIn;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.Host;
import eu.quatelor.x_mobileapp.ui.object.detail.AlarmObjectDetailsActivity;
import eu.quatelor.x_mobileapp.ui.objects.AlarmObjectsActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 3: the search screen, opened with its Intent (nothing in this client offers it). */
@RunWith(RobolectricTestRunner.class)
public class AlarmObjectSearchTest extends StandInTest {
    @Test
    public void aQueryListsTheMatchesMarkedKeepsItAndATapOpensTheDetails() {
        Host.logIn(Host.loginScreen(server), "anna@example.org", "Anna-Pass1");
        Host.started(AlarmObjectsActivity.class);
        AlarmObjectSearchActivity search = Robolectric.buildActivity(AlarmObjectSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlarmObjectSearchActivity.class)).setup().get();
        ListView results = search.listView;

        search.searchView.setQuery("haven", true);
        Host.idleUntil(() -> "haven".equals(query("Search")) && rows(results).size() == 1);
        search.searchView.setQuery("Bloem", true);
        // Waiting for the server to record "Bloem" as well keeps the check from reading rows left
        // over from the "haven" search.
        Host.idleUntil(() -> "Bloem".equals(query("Search")) && rows(results).equals(Arrays.asList("Florist Bloem")));

        assertEquals(Arrays.asList("Florist Bloem"), rows(results));
        // The two authorization types are sent comma-joined; the test server splits them and keeps
        // only groups of those types.
        assertEquals("Direct,Groups", query("AuthTypes"));
        View row = results.getAdapter().getView(0, null, results);
        Spanned name = (Spanned) ((TextView) row.findViewById(R.id.name)).getText();
        // The single bold span must cover exactly the queried word; in "Florist Bloem" that is
        // characters 8 to 13.
        StyleSpan[] bold = name.getSpans(0, name.length(), StyleSpan.class);
        assertEquals(1, bold.length);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        assertEquals("Bloem", name.subSequence(name.getSpanStart(bold[0]), name.getSpanEnd(bold[0])).toString());

        List<String> suggestions = new ArrayList<>();
        // Column 1 of the suggestions cursor holds the text, and the expected order puts the newer
        // query first.
        Cursor offered = search.searchView.getSuggestionsAdapter().getCursor();
        while (offered.moveToNext()) {
            suggestions.add(offered.getString(1));
        }
        assertEquals(Arrays.asList("Bloem", "haven"), suggestions);

        // Clicks row 0 with its position and adapter id, as a tap would.
        results.performItemClick(row, 0, results.getAdapter().getItemId(0));
        AlarmObjectDetailsActivity details = Host.open(AlarmObjectDetailsActivity.class);
        assertEquals("200450", details.alarmObjectDetails.getReference());
    }

    /**
     * Returns null before any search request, so the conditions polled above stay false instead of
     * throwing.
     */
    private String query(String field) {
        AppRestStandIn.Request last = server.last("GetObjectsSearch");
        return last == null ? null : last.query.get(field);
    }

    /**
     * Reads rows the same way as names() in the objects test; with no adapter yet the list is
     * empty.
     */
    private static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }
}
