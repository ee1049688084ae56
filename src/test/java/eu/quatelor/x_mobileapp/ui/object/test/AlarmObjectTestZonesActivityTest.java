/*
 * Tests the zone test screen, opened from the test-mode screen's zone test button. Zones still
 * waiting are listed before reported ones, with a count on the first row of each part. The screen
 * refreshes with a From parameter until every zone has reported. sortZones orders names ignoring
 * case. When the zone test cannot run, the test screen shows a dialog whose text depends on the
 * server's result code, and an unlisted code gets zone_test_unknown_error.
 */
package eu.quatelor.x_mobileapp.ui.object.test;

import static org.junit.Assert.assertEquals;
import eu.quatelor.x_mobileapp.StandInTest;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;
import app.response.parcel.ObjectTestZonesResult;
import app.task.ObjectTestZonesTask;
import eu.dorrivik.service2.model.TestZone;
import eu.dorrivik.service2.response.GetObjectTestZonesResponse;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.Host;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AlarmObjectTestZonesActivityTest extends StandInTest {
    private static String row(AlarmObjectTestZonesActivity zones, int position) {
        ListView list = zones.findViewById(R.id.listView);
        // getView inflates the row fresh, so rows can be read whether or not the list has laid
        // them out.
        return Host.texts(list.getAdapter().getView(position, null, list));
    }

    @Test
    public void waitingZonesComeFirstAndRefreshRunsUntilAllReported() {
        // Object 100871 is in test, so the zone test button opens the zones screen.
        AlarmObjectTestActivity test = AlarmObjectTestActivityTest.testScreen(server, "100871");
        test.onClick(test.zoneTestButton);
        AlarmObjectTestZonesActivity zones = Host.open(AlarmObjectTestZonesActivity.class);

        // One zone is waiting and two have reported, so "1/3|To do" heads the waiting part and
        // "2/3|Done" the reported part.
        assertEquals("1/3|To do|Office window", row(zones, 0));
        assertEquals("2/3|Done|Hall motion detector|Motion", row(zones, 1));
        assertEquals("Done|Loading door|Opened", row(zones, 2));

        // Once the server records Z23's event, a refresh finds all three zones reported, so row 0
        // heads a single "3/3|Done" part.
        server.reportZone("100871", "Z23", "Opened");
        Host.idleUntil(() -> row(zones, 0).startsWith("3/3|Done"));
        assertTrue(server.last("GetObjectTestZones").query.containsKey("From"));
        // Office window moves to the end of the reported zones, after Hall motion detector and
        // Loading door, since each part is ordered by name.
        assertEquals("Done|Office window|Opened", row(zones, 2));
    }

    @Test
    public void zoneTestRefusalsShowTheirText() {
        // Object 100234 is not in test, so the button leads to the not_in_test dialog instead of
        // the zones screen.
        AlarmObjectTestActivity test = AlarmObjectTestActivityTest.testScreen(server, "100234");
        test.onClick(test.zoneTestButton);
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(test.getString(R.string.zone_test_not_in_test), message());

        String[][] codes = {{"NoPerm", test.getString(R.string.zone_test_no_perm)},
                {"NotFound", test.getString(R.string.zone_test_not_found)},
                {"Busy", test.getString(R.string.zone_test_unknown_error)}};
        for (String[] code : codes) {
            // Each code goes through transform on a fresh task that is never run; the newest
            // dialog then shows the mapped text.
            ObjectTestZonesTask task = new ObjectTestZonesTask(null);
            task.setResult(new ObjectTestZonesResult(200, ""));
            task.getResult().testZones = new GetObjectTestZonesResponse();
            task.getResult().testZones.setResultCode(code[0]);
            test.transform(task);
            assertEquals(code[1], message());
        }
    }

    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Zones still waiting first, then the reported ones, each part by name regardless of case. */
    @Test
    public void zoneOrder() {
        // Built without lifecycle calls; sortZones reorders the given list, which is read
        // afterwards.
        AlarmObjectTestZonesActivity zones = Robolectric.buildActivity(AlarmObjectTestZonesActivity.class).get();
        List<TestZone> list = new ArrayList<>(Arrays.asList(zone("b", null), zone("Door", "Opened"), zone("C", null),
                zone("a", null), zone("cellar", "Motion")));
        zones.sortZones(list);

        List<String> names = new ArrayList<>();
        for (TestZone zone : list) {
            names.add(zone.getName());
        }
        assertEquals(Arrays.asList("a", "b", "C", "cellar", "Door"), names);
    }

    private static TestZone zone(String name, String event) {
        TestZone zone = new TestZone();
        zone.setName(name);
        zone.setEvent(event);
        return zone;
    }
}
