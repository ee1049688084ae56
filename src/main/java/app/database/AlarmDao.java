/*
 * Keeps alarm objects and a full-text lookup table in step, and reads grouped rows from alarmview.
 * Each insert writes the object first and then an FTS row whose id is the new object's row id,
 * which search later joins against alarmview's _id. search requires every word to match its own
 * LIKE pattern, while the other queries filter or sort the whole view. fromCursor reads by
 * position, so it fits any cursor whose columns follow orderedColumns.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.text.TextUtils;

public class AlarmDao extends BaseDao {

    private String[] columns = {"_id", "name", "alarm_count", "proms", "info"};
    public String[] orderedColumns = {"_id", "group_type", "group_ref", "group_name", "group_id", "ref", "name", "alarm_count", "proms", "info", "total_count"};

    public AlarmDao(Context ctx, DatabaseHolder dbHolder) {
        super(ctx, dbHolder);
    }

    public AlarmDao(Context ctx) {
        super(ctx);
    }

    public void insert(AlarmObjectRow o) {
        ContentValues v = new ContentValues();
        v.put("group_id", o.groupId);
        v.put("ref", o.ref);
        v.put("name", o.name);
        v.put("alarm_count", o.alarmCount);
        v.put("proms", o.promotions);
        v.put("info", o.info);
        // The returned row id is what links the FTS row to this object.
        long id = db.insert("alarmobject", null, v);

        ContentValues vFts = new ContentValues();
        vFts.put("text_search_id", String.valueOf(id));
        // All four fields go into one searchable string; String.format writes a null field as the
        // word null.
        vFts.put("text_search_name", String.format("%s %s %s %s", o.promotions, o.info, o.ref, o.name));
        db.insert("FTS", null, vFts);
    }

    public void deleteAll() {
        // The three tables are cleared together, so that FTS rows never point at deleted objects.
        db.delete("alarmgroup", null, null);
        db.delete("alarmobject", null, null);
        db.delete("FTS", null, null);
    }

    public Cursor getActiveCursor() {
        return db.query("alarmview", orderedColumns, "alarm_count > 0", null, null, null, null);
    }

    /**
     * Unlike getActiveCursor, this applies no filter and sorts by group name.
     */
    public Cursor getOrderedCursor() {
        return db.query("alarmview", orderedColumns, null, null, null, null, "group_name ASC");
    }

    public Cursor search(String text) {
        // Null or empty text gives every row, sorted by group name.
        if (text == null || text.isEmpty()) {
            return getOrderedCursor();
        }
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("FTS");
        final String QUERY = "SELECT " + TextUtils.join(",", orderedColumns)
                + " FROM FTS JOIN alarmview ON  text_search_id = _id WHERE ";

        // For example, "door fire" gives the args {%door%, %fire%} and the clause text_search_name
        // LIKE ? AND text_search_name LIKE ?, so a row must contain both words.
        String[] words = TextUtils.split(text, " ");
        String[] q = new String[words.length];
        String match = "";
        for (int i = 0; i < words.length; i++) {
            q[i] = String.format("%%%s%%", words[i]);
            match += "text_search_name LIKE ?";
            if (i < words.length - 1) match += " AND ";
        }
        String query = QUERY + match;
        SQLiteDatabase db = helper.getReadableDatabase();
        return db.rawQuery(query, q);
    }

    public static AlarmEntry fromCursor(Cursor cursor) {
        AlarmEntry entry = new AlarmEntry();
        AlarmObjectRow o = new AlarmObjectRow();
        AlarmGroup g = new AlarmGroup();
        entry.alarmObject = o;
        entry.alarmGroup = g;

        long id = cursor.getLong(0);
        g.groupType = cursor.getString(1);
        g.groupRef = cursor.getString(2);
        g.groupName = cursor.getString(3);
        // total_count is found by its name; every other column is read by its index in
        // orderedColumns.
        g.totalCount = cursor.getInt(cursor.getColumnIndex("total_count"));

        // crazy aliasing...
        o.groupId = g.groupId = cursor.getInt(4);
        o.ref = cursor.getString(5);
        o.name = cursor.getString(6);
        o.alarmCount = cursor.getInt(7);
        o.promotions = cursor.getString(8);
        o.info = cursor.getString(9);
        return entry;
    }
}
