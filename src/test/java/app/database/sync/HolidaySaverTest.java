/*
 * Saves HolidayInfo lists through HolidaySaver into table absentschedule and reads them back
 * through AbsentScheduleDao.getAll. The tests cover whole-table replacement, ordering by start
 * time, inserting, moving and deleting one local row, times above the int range, and a default
 * locale that formats digits as non-ASCII characters. load() opens and closes its own DAO on every
 * read.
 */
package app.database.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import app.database.AbsentSchedule;
import app.database.AbsentScheduleDao;
import eu.dorrivik.service2.model.HolidayInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Saving the server's holidays to table absentschedule and loading them back; local edits of one row. */
@RunWith(RobolectricTestRunner.class)
public class HolidaySaverTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachSaveReplacesTheTableAndRowsLoadInStartOrder() {
        HolidaySaver saver = new HolidaySaver(context);
        saver.saveHolidays(holidays(holiday("H-2", 1721000000, 1722000000), holiday("H-1", 1719784800, 1720994400)));
        // The same two holidays are saved twice; a count of 2 shows that the second save replaced
        // the rows instead of appending them.
        saver.saveHolidays(holidays(holiday("H-2", 1721000000, 1722000000), holiday("H-1", 1719784800, 1720994400)));

        List<AbsentSchedule> rows = load();
        assertEquals(2, rows.size());
        // H-2 is given first, but H-1 loads first because its start is earlier.
        assertEquals("H-1", rows.get(0).scheduleId);
        assertEquals(1719784800L, rows.get(0).scheduleStart);
        assertEquals(1720994400L, rows.get(0).scheduleEnd);
        assertEquals("H-2", rows.get(1).scheduleId);

        // Saving null empties the table.
        saver.saveHolidays(null);
        assertTrue(load().isEmpty());
    }

    @Test
    public void aLocalRowIsAddedMovedAndDeletedAlone() {
        new HolidaySaver(context).saveHolidays(holidays(holiday("H-1", 1719784800, 1720994400)));
        AbsentScheduleDao dao = new AbsentScheduleDao(context);
        AbsentSchedule added = new AbsentSchedule();
        added.scheduleStart = 1721000000;
        added.scheduleEnd = 1722000000;
        // insert returns the new row id, and the local row keeps a null scheduleId.
        long id = dao.insert(added);

        // The row is moved to start before H-1's start, so it now loads as the first row.
        dao.updateTimes(id, 1710000000, 1711000000);
        List<AbsentSchedule> rows = load();
        assertEquals(id, rows.get(0).id);
        assertNull(rows.get(0).scheduleId);
        assertEquals(1711000000L, rows.get(0).scheduleEnd);
        assertEquals(1719784800L, rows.get(1).scheduleStart);

        // Deleting by id removes only the local row and leaves H-1.
        dao.delete(id);
        rows = load();
        assertEquals(1, rows.size());
        assertEquals("H-1", rows.get(0).scheduleId);
    }

    @Test
    public void timesBeyondTheIntRangeLoadBackWhole() {
        // Both values exceed Integer.MAX_VALUE (2147483647) and must load back unchanged.
        new HolidaySaver(context).saveHolidays(holidays(holiday("H-1", 1719784800000L, 1720994400000L)));
        assertEquals(1719784800000L, load().get(0).scheduleStart);
        assertEquals(1720994400000L, load().get(0).scheduleEnd);
    }

    @Test
    public void aLocalRowIsMovedAndDeletedUnderALocaleWithOtherDigits() {
        new HolidaySaver(context).saveHolidays(holidays(holiday("H-1", 1719784800, 1720994400)));
        Locale before = Locale.getDefault();
        // The "nu-arab" extension makes the default locale format numbers with Arabic-Indic
        // digits; updateTimes and delete must still find the row by its id.
        Locale.setDefault(Locale.forLanguageTag("ar-EG-u-nu-arab"));
        try {
            AbsentScheduleDao dao = new AbsentScheduleDao(context);
            long id = load().get(0).id;
            dao.updateTimes(id, 1710000000, 1711000000);
            assertEquals(1710000000L, load().get(0).scheduleStart);
            dao.delete(id);
            assertTrue(load().isEmpty());
        } finally {
            // Restoring the default in finally keeps the changed locale from leaking into later
            // tests, even when an assertion fails.
            Locale.setDefault(before);
        }
    }

    private List<AbsentSchedule> load() {
        AbsentScheduleDao dao = new AbsentScheduleDao(context);
        List<AbsentSchedule> rows = dao.getAll();
        dao.close();
        return rows;
    }

    private static ArrayList<HolidayInfo> holidays(HolidayInfo... holidays) {
        // Arrays.asList returns a fixed-size list, so it is copied into the java.util.ArrayList
        // this helper returns.
        return new ArrayList<>(Arrays.asList(holidays));
    }

    private static HolidayInfo holiday(String id, long start, long end) {
        HolidayInfo h = new HolidayInfo();
        h.setId(id);
        h.setStartDate(start);
        h.setEndDate(end);
        return h;
    }
}
