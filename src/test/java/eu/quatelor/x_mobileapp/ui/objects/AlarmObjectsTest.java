/*
 * Robolectric tests that log in through the login screen against the test server in server, open
 * the objects screen and check its two tabs. tab() picks a tab's fragment by class, and names()
 * reads the R.id.name text of every adapter row. Each test polls these with Host.idleUntil before
 * asserting, so no assertion reads a list that is still being filled.
 */
package eu.quatelor.x_mobileapp.ui.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import eu.quatelor.x_mobileapp.StandInTest;

import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import app.alarm.objects.AlarmObjectsFragment;
import app.response.parcel.ServiceObjectListResult;
import app.ui.alarms.AlarmsFragment;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 1: the objects and alarms tabs after login, the filter, an empty answer, a single object. */
@RunWith(RobolectricTestRunner.class)
public class AlarmObjectsTest extends StandInTest {
    @Test
    public void tabsListTheObjectsAndTheFilterNarrowsThem() {
        Host.logIn(Host.loginScreen(server), "anna@example.org", "Anna-Pass1");
        AlarmObjectsActivity screen = Host.open(AlarmObjectsActivity.class);
        AlarmObjectsFragment objectsTab = tab(screen, AlarmObjectsFragment.class);
        ListView objects = objectsTab.listView;
        ListView alarms = tab(screen, AlarmsFragment.class).alarmObjectsList;
        List<String> all = Arrays.asList("Bakery Janssen", "Warehouse De Haven", "Florist Bloem", "Bookshop Lezen");
        Host.idleUntil(() -> names(objects).containsAll(all) && names(alarms).size() == 2);

        // containsAll in the wait allows extra rows, so the exact count is checked here.
        assertEquals(4, names(objects).size());
        assertEquals(Arrays.asList("Bakery Janssen", "Florist Bloem"), names(alarms));
        // The pager is expected to open on page index 1, not 0.
        assertEquals(1, screen.pager.getCurrentItem());

        ((EditText) objectsTab.getView().findViewById(R.id.editFilter)).setText("utrecht haven");
        Host.idleUntil(() -> names(objects).size() == 1);
        assertEquals("Warehouse De Haven", names(objects).get(0));
    }

    /**
     * A new result must close the cursor it replaces in each tab, and pausing the screen must
     * close the cursor the alarms tab then shows.
     */
    @Test
    public void aReloadClosesTheCursorsItReplacesAndPauseClosesTheShownOnes() {
        Host.logIn(Host.loginScreen(server), "anna@example.org", "Anna-Pass1");
        // An ActivityController is used instead of Host.open so the test can call pause() itself;
        // Host.started supplies the Intent.
        ActivityController<AlarmObjectsActivity> screen =
                Robolectric.buildActivity(AlarmObjectsActivity.class, Host.started(AlarmObjectsActivity.class)).setup();
        AlarmObjectsFragment objectsTab = tab(screen.get(), AlarmObjectsFragment.class);
        AlarmsFragment alarmsTab = tab(screen.get(), AlarmsFragment.class);
        Host.idleUntil(() -> names(objectsTab.listView).size() == 4 && names(alarmsTab.alarmObjectsList).size() == 2);
        // These are kept now because after the reload below the adapters hold new cursors.
        Cursor objects = objectsTab.adapter.getCursor();
        Cursor alarms = alarmsTab.adapter.getCursor();

        // The result is fed to onResult directly, as a finished reload would deliver it, instead
        // of waiting for a real reload.
        objectsTab.onResult(new ServiceObjectListResult(200, "OK"));
        alarmsTab.onResult(new ServiceObjectListResult(200, "OK"));
        assertTrue(objects.isClosed() && alarms.isClosed());
        screen.pause();
        assertTrue(alarmsTab.adapter.getCursor().isClosed());
    }

    @Test
    public void anEmptyAnswerShowsNoPermission() {
        Host.logIn(Host.loginScreen(server), "dirk@example.org", "Dirk-Pass12");
        Host.open(AlarmObjectsActivity.class);
        String noPermission = RuntimeEnvironment.getApplication().getString(R.string.no_permission);
        Host.idleUntil(() -> noPermission.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * With a single object the app is expected to open its details straight after login, so the
     * details activity is opened without passing through the object list.
     */
    @Test
    public void aSingleObjectOpensItsDetailsAtOnce() {
        Host.logIn(Host.loginScreen(server), "ben@example.org", "Ben-Pass12");
        AlarmObjectDetailsActivity details = Host.open(AlarmObjectDetailsActivity.class);
        assertEquals("300112", details.alarmObjectDetails.getReference());
        // GetObjectDetails is a GET on the test server, so the reference is read from the query of
        // the request it recorded.
        assertEquals("300112", server.last("GetObjectDetails").query.get("Reference"));
    }

    /**
     * A missing tab fails the test with an AssertionError that names the tab, not with a
     * NullPointerException later.
     */
    private static <T extends Fragment> T tab(AlarmObjectsActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /**
     * A null convertView makes the adapter build a fresh row each time. With no adapter yet the
     * result is empty, so idleUntil conditions can be polled before the tab has loaded.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }
}
