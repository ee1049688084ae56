/*
 * Opens the states screen through the ViewStates function of object 100234 and checks its three
 * recycler lists. The zone list shows its empty text. The section list shows each section's name
 * and state, with the section_close image on its first row. The client zone list shows each zone's
 * event and name.
 */
package eu.quatelor.x_mobileapp.ui.object.states;

import static org.junit.Assert.assertEquals;
import eu.quatelor.x_mobileapp.StandInTest;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlarmObjectStatesActivityTest extends StandInTest {
    /** The visible texts of each row of a list but its times, a row's texts joined by "|". */
    private static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        // getChildCount covers only laid-out rows, so the result lists what is on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(i == 0 ? "" : "; ").append(Host.texts(list.getChildAt(i)));
        }
        // Rows are joined by "; " and a row's texts by "|"; the regex removes any "|"-started text
        // that ends in a time, so "Object|Closed|12:30" becomes "Object|Closed".
        return out.toString().replaceAll("\\|[^|;]*\\d\\d:\\d\\d", "");
    }

    @Test
    public void statesRowShowsTheThreeListsWithTheirEmptyText() {
        Host.tapFunction(Host.openDetails(server, "100234"), "ViewStates");
        AlarmObjectStatesActivity states = Host.open(AlarmObjectStatesActivity.class);

        assertEquals("100234", server.last("GetObjectStates").query.get("Reference"));
        assertEquals(states.getString(R.string.no_zone_states), rows(states.findViewById(R.id.zoneList)));
        assertEquals("Object|Closed; Section 1, shop|Set", rows(states.findViewById(R.id.sectionList)));
        // getCreatedFromResId tells which drawable resource the image was loaded from.
        assertEquals(R.drawable.section_close, shadowOf(((ImageView) ((RecyclerView) states.findViewById(R.id.sectionList))
                .getChildAt(0).findViewById(R.id.stateImage)).getDrawable()).getCreatedFromResId());
        assertEquals("Alarm|Zone 3, back door", rows(states.findViewById(R.id.clientZonesList)));
    }
}
