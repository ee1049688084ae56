/*
 * Checks ClientAppConfig.filterItems on records that carry only a name. The output follows the
 * config's own section order, not the input order. Names the config does not list are dropped,
 * including a name in a different letter case. Of two records with the same name, the later one is
 * kept.
 */
package eu.quatelor.x_mobileapp.ui.object.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.common.ObjectRecord;
import app.core.ClientAppConfig;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** ClientAppConfig.filterItems, which orders the details screen's function rows. */
public class FunctionOrderTest {

    @Test
    public void rowsFollowTheSectionOrderUnknownOnesAreDroppedAndALaterTwinWins() {
        ObjectRecord firstAlarms = row("Alarms");
        ObjectRecord lastAlarms = row("Alarms");
        // Input Teststate, Cameras, Alarms, Holiday, ViewStates, Alarms, alarms gives ViewStates,
        // Alarms, Teststate, so Cameras, Holiday and lowercase alarms are dropped.
        List<ObjectRecord> rows = Arrays.asList(row("Teststate"), row("Cameras"), firstAlarms, row("Holiday"),
                row("ViewStates"), lastAlarms, row("alarms"));

        List<ObjectRecord> shown = new ClientAppConfig().filterItems(rows);

        List<String> names = new ArrayList<>();
        for (ObjectRecord record : shown) {
            names.add(record.recordName);
        }
        assertEquals(Arrays.asList("ViewStates", "Alarms", "Teststate"), names);
        // Both Alarms records have the same name, so assertSame proves by identity that the later
        // one was kept.
        assertSame(lastAlarms, shown.get(1));
    }

    /**
     * Only recordName is set, so the filter's choices here rest on the name alone.
     */
    private static ObjectRecord row(String name) {
        ObjectRecord record = new ObjectRecord();
        record.recordName = name;
        return record;
    }
}
