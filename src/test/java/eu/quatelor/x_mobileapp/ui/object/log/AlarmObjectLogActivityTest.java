/*
 * Tests the object log screen against the test server. Opening the screen loads a first page of 12
 * lines, requested with NumLines 70 and no FromId. A date header appears only where the day
 * changes, and some lines open a detail screen. Toggling the sort puts the newest line on top and
 * saves the choice. Scrolling to the end asks for older lines from L-1, and pull-to-refresh asks
 * for newer lines from L-12. Each test sets the default time zone to UTC and restores it
 * afterwards, so header dates do not depend on the machine.
 */
package eu.quatelor.x_mobileapp.ui.object.log;

import static org.junit.Assert.assertEquals;
import eu.quatelor.x_mobileapp.StandInTest;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import app.task.LogTask;
import apprest.standin.AppRestStandIn;
import eu.dorrivik.service2.model.LogLine;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.Host;
import eu.quatelor.x_mobileapp.services.apprest.LogIntentService;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlarmObjectLogActivityTest extends StandInTest {
    /**
     * Captured when each test instance is built, so stop can put back whatever default zone was
     * set before start changed it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void start() throws Exception {
        // Day headers are formatted in the default zone; pinning it to UTC keeps the expected
        // header texts fixed.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void stop() {
        TimeZone.setDefault(zone);
    }

    private AlarmObjectLogActivity log() {
        Host.tapFunction(Host.openDetails(server, "100234"), "LogLines");
        AlarmObjectLogActivity log = Host.open(AlarmObjectLogActivity.class);
        // The lines load after the screen opens, so the test waits until all 12 are in the
        // adapter.
        Host.idleUntil(() -> log.listView.getAdapter().getCount() == 12);
        return log;
    }

    /** The row's date header (empty when hidden) and its text. */
    private static String row(AlarmObjectLogActivity log, int position) {
        View row = log.listView.getAdapter().getView(position, null, log.listView);
        TextView header = row.findViewById(R.id.logDate);
        // A hidden header contributes an empty string, so a result starting with "|" marks a row
        // on the same day as the row before it.
        return (header.getVisibility() == View.VISIBLE ? header.getText() : "") + "|" + ((TextView) row.findViewById(R.id.logText)).getText();
    }

    private static Map<String, String> lastQuery(AppRestStandIn server, int requestsBefore) {
        // Waits for the request count to pass the count taken before the action, so the query read
        // is from the new GetObjectLog request and not from the first page's.
        Host.idleUntil(() -> server.requests().size() > requestsBefore);
        return server.last("GetObjectLog").query;
    }

    @Test
    public void firstPageWithDateHeadersAndALineOpensItsDetails() {
        AlarmObjectLogActivity log = log();

        assertEquals("70", server.last("GetObjectLog").query.get("NumLines"));
        assertEquals(null, server.last("GetObjectLog").query.get("FromId"));
        assertEquals("Sun 09 Jun 2024|Object opened", row(log, 0));
        assertEquals("|Object closed", row(log, 1));
        assertEquals("Mon 10 Jun 2024|Object opened", row(log, 2));
        assertEquals("|Service engineer informed", row(log, 11));

        log.listView.performItemClick(null, 0, 0);
        log.listView.performItemClick(null, 3, 0);
        AlarmObjectLogDetailActivity detail = Host.open(AlarmObjectLogDetailActivity.class);
        assertTrue(Host.texts(detail.findViewById(R.id.detailList)), Host.texts(detail.findViewById(R.id.detailList))
                .equals("Alarm contacts:|Els de Boer added"));
        log.listView.performItemClick(null, 10, 0);
        detail = Host.open(AlarmObjectLogDetailActivity.class);
        // The detail of the line at position 10 lists a field name followed by its old and new
        // values.
        assertEquals("Battery|Old:|100%|New:|98%", Host.texts(detail.findViewById(R.id.detailList)));
    }

    @Test
    public void sortToggleScrollAndPullAskForOlderAndNewerLines() throws Exception {
        AlarmObjectLogActivity log = log();
        // Menu item 1 toggles the sort, after which the last line of the page becomes row 0 and
        // gets a day header.
        Host.selectMenuItem(log, 1);
        assertEquals("Mon 10 Jun 2024|Service engineer informed", row(log, 0));
        // The sort choice is stored under SortNewOnTop in the default shared preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(log).getBoolean("SortNewOnTop", false));

        int sent = server.requests().size();
        // Reports rows 5 to 11 visible out of 12 (5 + 7 = 12), so the list is scrolled to its end;
        // the idle state that follows triggers the load of older lines.
        log.onScroll(log.listView, 5, 7, 12);
        log.onScrollStateChanged(log.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Map<String, String> older = lastQuery(server, sent);
        assertEquals("L-1", older.get("FromId"));
        assertEquals("back", older.get("Forward"));
        // The answer to the older request brings no lines, which the screen reports with the
        // no_new_log toast.
        Host.idleUntil(() -> log.getString(R.string.no_new_log).equals(ShadowToast.getTextOfLatestToast()));

        sent = server.requests().size();
        SwipeRefreshLayout swipe = log.findViewById(R.id.swipeContainer);
        // SwipeRefreshLayout keeps its listener in the private field mListener; reflection fetches
        // it so onRefresh can be called as a pull gesture would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        Map<String, String> newer = lastQuery(server, sent);
        assertEquals("L-12", newer.get("FromId"));
        assertEquals("forward", newer.get("Forward"));
    }

    @Test
    public void emptyLogShowsNoLog() {
        // Object 200451's log has no lines, so the first page comes back empty.
        Host.tapFunction(Host.openDetails(server, "200451"), "LogLines");
        AlarmObjectLogActivity log = Host.open(AlarmObjectLogActivity.class);
        Host.idleUntil(() -> log.getString(R.string.no_new_log).equals(ShadowToast.getTextOfLatestToast()));

        // With no lines, the no-log view is shown.
        assertEquals(View.VISIBLE, log.noLogView.getVisibility());
    }

    /** A page merges into the list by id, and the list stays in time order with a header where the day changes. */
    @Test
    public void pageMergeAndDateHeaders() {
        AlarmObjectLogActivity log = log();
        // A page fetched backwards from L-1 holds L-0, older than every loaded line, and L-5,
        // which is already listed; merging by id adds only L-0, so the count goes from 12 to 13.
        LogTask page = new LogTask("L-1", false);
        page.setResult(new LogIntentService.LogLinesResult(200, ""));
        page.getResult().logLines = Arrays.asList(line("L-0", 1717830000), line("L-5", 1718000400));
        log.transform(page);

        assertEquals(13, log.listView.getAdapter().getCount());
        // L-0 falls on an earlier day, so it gets its own header, and the former first row, now
        // row 1, keeps its header too.
        assertEquals("Sat 08 Jun 2024|L-0", row(log, 0));
        assertEquals("Sun 09 Jun 2024|Object opened", row(log, 1));
        assertEquals(View.GONE, log.noLogView.getVisibility());
    }

    /**
     * The id doubles as the log text, so a merged row can be recognised by its text.
     */
    private static LogLine line(String id, long time) {
        LogLine line = new LogLine();
        line.setId(id);
        line.setLogText(id);
        line.setTimeStamp(time);
        return line;
    }
}
