/*
 * Reads and writes rows of the absentschedule table through the database taken from BaseDao.
 * getAll and getAllCursor return rows sorted by schedule_start. fromCursor maps columns by
 * position, so the cursor it gets must follow the order of the columns array.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class AbsentScheduleDao extends BaseDao {

    /**
     * The order matters, because fromCursor reads indexes 0 to 3 in this order.
     */
    public String[] columns = {"_id", "schedule_id", "schedule_start", "schedule_end"};

    public AbsentScheduleDao(Context ctx) {
        super(ctx);
    }

    /**
     * Returns the new row id, or -1 when SQLiteDatabase.insert fails; the id field of the argument
     * is neither read nor written.
     */
    public long insert(AbsentSchedule a) {
        ContentValues v = new ContentValues();
        v.put("schedule_id", a.scheduleId);
        v.put("schedule_start", a.scheduleStart);
        v.put("schedule_end", a.scheduleEnd);
        return db.insert("absentschedule", null, v);
    }

    public List<AbsentSchedule> getAll() {
        List<AbsentSchedule> t = new ArrayList<>();
        Cursor c = getAllCursor();
        // An empty table makes moveToFirst return false, so the result is an empty list.
        if (c.moveToFirst()) {
            do {
                t.add(fromCursor(c));
            } while (c.moveToNext());
        }
        c.close();
        return t;
    }

    public Cursor getAllCursor() {
        return db.query("absentschedule", columns, null, null, null, null, "schedule_start");
    }

    public static AbsentSchedule fromCursor(Cursor c) {
        AbsentSchedule t = new AbsentSchedule();
        t.id = c.getLong(0);
        t.scheduleId = c.getString(1);
        t.scheduleStart = c.getLong(2);
        t.scheduleEnd = c.getLong(3);
        return t;
    }

    /**
     * The id is passed as an SQL parameter. Only the row with that _id changes, and no match
     * changes nothing.
     */
    public void updateTimes(long id, long start, long end) {
        ContentValues v = new ContentValues();
        v.put("schedule_start", start);
        v.put("schedule_end", end);
        db.update("absentschedule", v, "_id = ?", new String[] {String.valueOf(id)});
    }

    /**
     * Removes the row with this _id; when no row matches, nothing is deleted.
     */
    public void delete(long id) {
        db.delete("absentschedule", "_id = ?", new String[] {String.valueOf(id)});
    }
}
