/*
 * Stores object groups through AlarmGroupsSaveTask, as the service does after a list request, then
 * reads them back through AlarmDao's ordered cursor, active cursor and search. The setup saves
 * twice, so the second save has to replace the first. Each test uses a DAO opened on the
 * PermissionIntentService's context and closed afterwards. Every result is compared as the list of
 * the cursor's ref column.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import app.response.parcel.ServiceObjectListResult;
import app.rest.callbacks.AlarmGroupsSaveTask;
import eu.dorrivik.service2.model.AlarmObject;
import eu.dorrivik.service2.model.ServiceObject;
import eu.quatelor.x_mobileapp.services.apprest.PermissionIntentService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules under the objects list: the group/object save, the alarm view and the FTS filter. */
@RunWith(RobolectricTestRunner.class)
public class AlarmDaoTest {
    private PermissionIntentService service;
    private AlarmDao dao;

    @Before
    public void open() {
        service = Robolectric.buildService(PermissionIntentService.class).create().get();
        // This first save holds only object 10; because the next save replaces it, 10 never
        // appears later, and search("old") finds nothing.
        save(group("Direct", "U-1", "Zeta", object("10", "Old shop", 0, null, null)));
        // Group U-2 holds two objects (21 has 2 alarms, 22 has none), and group G-3 holds object
        // 31 with 1 alarm.
        save(group("Direct", "U-2", "Zeta", object("21", "Red door shop", 2, new String[] {"Spring offer", "Check"}, new String[] {"Main 1", "Delft"}),
                        object("22", "Blue barn", 0, null, new String[] {"Dyke 4"})),
                group("Groups", "G-3", "Alpha", object("31", "Green house", 1, null, null)));
        dao = new AlarmDao(service);
        dao.open();
    }

    @After
    public void close() {
        dao.close();
    }

    @Test
    public void aSaveReplacesTheStoredListAndTheViewJoinsEachObjectToItsGroup() {
        Cursor all = dao.getOrderedCursor();
        // Object 31 of group G-3 comes before U-2's objects, and within U-2 object 21 comes before
        // 22.
        assertEquals(Arrays.asList("31", "21", "22"), refs(all));
        all.moveToPosition(1);
        AlarmEntry red = AlarmDao.fromCursor(all);
        // The two promotion strings are joined by a space and the two info strings by a comma and
        // a space, each into one column.
        assertEquals(Arrays.asList("Direct", "U-2", "Zeta", "Red door shop", "Spring offer Check", "Main 1, Delft"),
                Arrays.asList(red.alarmGroup.groupType, red.alarmGroup.groupRef, red.alarmGroup.groupName,
                        red.alarmObject.name, red.alarmObject.promotions, red.alarmObject.info));
        assertEquals(2, red.alarmObject.alarmCount);
        // U-1 was stored first, yet U-2 has groupId 1, so the replacing save numbers the groups
        // afresh.
        assertEquals(1, red.alarmGroup.groupId);
        // totalCount is the value group() set from objects.length, here 2.
        assertEquals(2, red.alarmGroup.totalCount);
        all.moveToPosition(0);
        // An object saved with no promotions reads back null, not an empty string.
        assertNull(AlarmDao.fromCursor(all).alarmObject.promotions);
        all.close();

        Cursor alarms = dao.getActiveCursor();
        // Only objects with a positive session count are listed: 21 (2) and 31 (1), in an order
        // different from the ordered cursor.
        assertEquals(Arrays.asList("21", "31"), refs(alarms));
        alarms.close();
    }

    @Test
    public void theFilterNeedsEveryWordSomewhereInTheObjectsText() {
        // Matching ignores case and word order, and a word may match the name, the info, the
        // promotions or the reference ("21").
        assertEquals(Arrays.asList("21"), refs(dao.search("DELFT red")));
        assertEquals(Arrays.asList("21"), refs(dao.search("offer 21")));
        assertEquals(Arrays.asList("22"), refs(dao.search("dyke")));
        // Every word must match within one object: "red" matches only 21 and "barn" only 22, so no
        // row matches.
        assertEquals(Arrays.asList(), refs(dao.search("red barn")));
        assertEquals(Arrays.asList(), refs(dao.search("old")));
        // An empty filter returns every object in the ordered cursor's order.
        assertEquals(Arrays.asList("31", "21", "22"), refs(dao.search("")));
    }

    private void save(ServiceObject... groups) {
        // run() executes the save synchronously on the test thread, with an OK result of code 200.
        new AlarmGroupsSaveTask(service, Arrays.asList(groups), new ServiceObjectListResult(200, "OK")).run();
    }

    private static ServiceObject group(String type, String ref, String name, AlarmObject... objects) {
        ServiceObject group = new ServiceObject();
        group.setType(type);
        group.setReference(ref);
        group.setName(name);
        group.setTotalCount(objects.length);
        group.setAlarmObjects(Arrays.asList(objects));
        return group;
    }

    private static AlarmObject object(String ref, String name, int alarms, String[] proms, String[] info) {
        AlarmObject object = new AlarmObject();
        object.setReference(ref);
        object.setName(name);
        object.setSessions(alarms);
        object.setPromValue(proms);
        object.setInfo(info);
        return object;
    }

    private static List<String> refs(Cursor cursor) {
        List<String> refs = new ArrayList<>();
        // Rewinding first lets a cursor already moved by earlier reads be listed from its first
        // row.
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            refs.add(cursor.getString(cursor.getColumnIndex("ref")));
        }
        return refs;
    }
}
