/*
 * Defines and rebuilds the app's local SQLite schema: alarm objects and groups, a logbook,
 * contacts with phones and emails, contact lists and their members, absence schedules and a
 * full-text search table. SQLiteOpenHelper calls onCreate when the file does not exist yet,
 * onUpgrade when the stored version is lower than the one passed here, and onDowngrade when it is
 * higher. Both version handlers drop every table and view and then run the same create statements
 * as onCreate, so any version change discards all stored rows instead of migrating them. Two views
 * join alarm objects to their groups and list memberships to contacts.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The create statements appear three times, in onCreate, onDowngrade and onUpgrade, and must be
 * edited in all three places. Otherwise a fresh install and an upgraded install end up with
 * different schemas.
 */
public class AppDatabaseHelper extends SQLiteOpenHelper {

    /**
     * The null cursor factory selects the default cursors. Raising 33 makes the next open of an
     * existing file call onUpgrade, which wipes all data. Lowering it calls onDowngrade, which
     * wipes the data as well.
     */
    public AppDatabaseHelper(Context context) {
        super(context, "xmobile.db", null, 33);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // alarmobject refers to alarmgroup only through the plain integer group_id, and no foreign
        // key is declared. An object whose group_id has no group row can be stored, but it drops
        // out of alarmview. alarm_count is not null, so every insert must supply it.
        db.execSQL("create table alarmobject(_id integer primary key autoincrement, group_id integer not null, ref text, name text, proms text, info text, alarm_count integer not null);");
        db.execSQL("create table alarmgroup(_id integer primary key autoincrement, group_id integer not null, group_type text, group_ref text, group_name text, total_count integer);");
        // Each appended piece begins with a space, so tokens stay separated when joined. For
        // example, "select " + " a._id" becomes "select  a._id". The comma join with the WHERE
        // clause acts as an inner join. group_id is not unique in alarmgroup, so an object appears
        // once for every group row that shares its group_id. The view's _id is the object's _id.
        String query = "create view alarmview as select ";
        query = query + " a._id, g.group_id, g.group_type, g.group_ref, g.group_name,";
        query = query + " a.name, a.ref, a.proms, a.info, a.alarm_count, g.total_count";
        query = query + " FROM alarmobject as a, alarmgroup as g ";
        query = query + " WHERE a.group_id = g.group_id";
        db.execSQL(query);
        // Only time is required in a logbook row. All other columns accept null.
        db.execSQL("create table logbook(_id integer primary key autoincrement, log_id text, time integer not null, text text, source text, details text);");
        // Other tables refer to a contact by the text contact_server_id, not by _id. contactview
        // joins on it, and the phone and email tables store it in phone_contact_id and
        // email_contact_id.
        db.execSQL("create table contact(_id integer primary key autoincrement, contact_server_id text not null, first_name text, last_name text, email text, contact_modified integer not null );");
        db.execSQL("create table contactlist(_id integer primary key autoincrement, list_id text not null, name text, rotation text, contactlist_id integer not null);");
        db.execSQL("create table contact_phones(_id integer primary key autoincrement, phone_service_id text not null, phone_contact_id text not null, type text, prio text, dial text, description text );");
        db.execSQL("create table contact_email(_id integer primary key autoincrement, email_service_id text not null, email_contact_id text not null, email text, description text );");
        // contactlist_id holds the integer from contactlist.contactlist_id, not contactlist._id.
        // The push, text and voice flags are stored as not-null integers.
        db.execSQL("create table contactlist_contact(_id integer primary key autoincrement, contactlist_id integer not null, contact_order integer not null, contact_id text not null, is_push integer not null, is_text integer not null, is_voice integer not null, list_modified integer not null );");
        // The view joins memberships to contacts through the text server id, and a membership
        // without a matching contact row is omitted. c._id is renamed contact_db_id because l._id
        // already takes the name _id.
        String query2 = "create view contactview as select ";
        query2 = query2 + "  l._id, l.contactlist_id, l.contact_order, l.contact_id, l.is_push, l.is_text, l.is_voice,";
        query2 = query2 + " c._id as contact_db_id, c.first_name, c.last_name, c.email";
        query2 = query2 + " FROM contactlist_contact as l, contact as c ";
        query2 = query2 + " WHERE l.contact_id = c.contact_server_id";
        db.execSQL(query2);
        db.execSQL("create table absentschedule(_id integer primary key autoincrement, schedule_id text, schedule_start text, schedule_end text );");
        // The FTS3 virtual table declares its two columns without types. Upgrade and downgrade
        // drop and recreate it like the other tables.
        db.execSQL("CREATE VIRTUAL TABLE FTS USING fts3 (text_search_id, text_search_name)");
    }

    /**
     * The base class's default onDowngrade throws. This override instead makes a lower target
     * version rebuild the schema exactly like an upgrade, and it ignores both version numbers.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS turns each drop into a no-op when the object is absent, so this sequence works
        // against any earlier schema, including one that lacks some of these tables.
        db.execSQL("DROP TABLE IF EXISTS logbook");
        db.execSQL("DROP VIEW IF EXISTS alarmview");
        db.execSQL("DROP TABLE IF EXISTS alarmobject");
        db.execSQL("DROP TABLE IF EXISTS alarmgroup");
        db.execSQL("DROP TABLE IF EXISTS contact_phones");
        db.execSQL("DROP TABLE IF EXISTS contact_email");
        db.execSQL("DROP TABLE IF EXISTS contact");
        db.execSQL("DROP TABLE IF EXISTS contactlist");
        db.execSQL("DROP TABLE IF EXISTS contactlist_contact");
        db.execSQL("DROP VIEW IF EXISTS contactview");
        db.execSQL("DROP TABLE IF EXISTS absentschedule");
        db.execSQL("DROP TABLE IF EXISTS FTS");
        db.execSQL("create table alarmobject(_id integer primary key autoincrement, group_id integer not null, ref text, name text, proms text, info text, alarm_count integer not null);");
        db.execSQL("create table alarmgroup(_id integer primary key autoincrement, group_id integer not null, group_type text, group_ref text, group_name text, total_count integer);");
        String query = "create view alarmview as select ";
        query = query + " a._id, g.group_id, g.group_type, g.group_ref, g.group_name,";
        query = query + " a.name, a.ref, a.proms, a.info, a.alarm_count, g.total_count";
        query = query + " FROM alarmobject as a, alarmgroup as g ";
        query = query + " WHERE a.group_id = g.group_id";
        db.execSQL(query);
        db.execSQL("create table logbook(_id integer primary key autoincrement, log_id text, time integer not null, text text, source text, details text);");
        db.execSQL("create table contact(_id integer primary key autoincrement, contact_server_id text not null, first_name text, last_name text, email text, contact_modified integer not null );");
        db.execSQL("create table contactlist(_id integer primary key autoincrement, list_id text not null, name text, rotation text, contactlist_id integer not null);");
        db.execSQL("create table contact_phones(_id integer primary key autoincrement, phone_service_id text not null, phone_contact_id text not null, type text, prio text, dial text, description text );");
        db.execSQL("create table contact_email(_id integer primary key autoincrement, email_service_id text not null, email_contact_id text not null, email text, description text );");
        db.execSQL("create table contactlist_contact(_id integer primary key autoincrement, contactlist_id integer not null, contact_order integer not null, contact_id text not null, is_push integer not null, is_text integer not null, is_voice integer not null, list_modified integer not null );");
        String query2 = "create view contactview as select ";
        query2 = query2 + "  l._id, l.contactlist_id, l.contact_order, l.contact_id, l.is_push, l.is_text, l.is_voice,";
        query2 = query2 + " c._id as contact_db_id, c.first_name, c.last_name, c.email";
        query2 = query2 + " FROM contactlist_contact as l, contact as c ";
        query2 = query2 + " WHERE l.contact_id = c.contact_server_id";
        db.execSQL(query2);
        db.execSQL("create table absentschedule(_id integer primary key autoincrement, schedule_id text, schedule_start text, schedule_end text );");
        db.execSQL("CREATE VIRTUAL TABLE FTS USING fts3 (text_search_id, text_search_name)");
    }

    /**
     * oldVersion and newVersion are not read. Every upgrade, from any stored version, drops
     * everything and recreates the schema, without copying data forward.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS logbook");
        db.execSQL("DROP VIEW IF EXISTS alarmview");
        db.execSQL("DROP TABLE IF EXISTS alarmobject");
        db.execSQL("DROP TABLE IF EXISTS alarmgroup");
        db.execSQL("DROP TABLE IF EXISTS contact_phones");
        db.execSQL("DROP TABLE IF EXISTS contact_email");
        db.execSQL("DROP TABLE IF EXISTS contact");
        db.execSQL("DROP TABLE IF EXISTS contactlist");
        db.execSQL("DROP TABLE IF EXISTS contactlist_contact");
        db.execSQL("DROP VIEW IF EXISTS contactview");
        db.execSQL("DROP TABLE IF EXISTS absentschedule");
        db.execSQL("DROP TABLE IF EXISTS FTS");
        db.execSQL("create table alarmobject(_id integer primary key autoincrement, group_id integer not null, ref text, name text, proms text, info text, alarm_count integer not null);");
        db.execSQL("create table alarmgroup(_id integer primary key autoincrement, group_id integer not null, group_type text, group_ref text, group_name text, total_count integer);");
        String query = "create view alarmview as select ";
        query = query + " a._id, g.group_id, g.group_type, g.group_ref, g.group_name,";
        query = query + " a.name, a.ref, a.proms, a.info, a.alarm_count, g.total_count";
        query = query + " FROM alarmobject as a, alarmgroup as g ";
        query = query + " WHERE a.group_id = g.group_id";
        db.execSQL(query);
        db.execSQL("create table logbook(_id integer primary key autoincrement, log_id text, time integer not null, text text, source text, details text);");
        db.execSQL("create table contact(_id integer primary key autoincrement, contact_server_id text not null, first_name text, last_name text, email text, contact_modified integer not null );");
        db.execSQL("create table contactlist(_id integer primary key autoincrement, list_id text not null, name text, rotation text, contactlist_id integer not null);");
        db.execSQL("create table contact_phones(_id integer primary key autoincrement, phone_service_id text not null, phone_contact_id text not null, type text, prio text, dial text, description text );");
        db.execSQL("create table contact_email(_id integer primary key autoincrement, email_service_id text not null, email_contact_id text not null, email text, description text );");
        db.execSQL("create table contactlist_contact(_id integer primary key autoincrement, contactlist_id integer not null, contact_order integer not null, contact_id text not null, is_push integer not null, is_text integer not null, is_voice integer not null, list_modified integer not null );");
        String query2 = "create view contactview as select ";
        query2 = query2 + "  l._id, l.contactlist_id, l.contact_order, l.contact_id, l.is_push, l.is_text, l.is_voice,";
        query2 = query2 + " c._id as contact_db_id, c.first_name, c.last_name, c.email";
        query2 = query2 + " FROM contactlist_contact as l, contact as c ";
        query2 = query2 + " WHERE l.contact_id = c.contact_server_id";
        db.execSQL(query2);
        db.execSQL("create table absentschedule(_id integer primary key autoincrement, schedule_id text, schedule_start text, schedule_end text );");
        db.execSQL("CREATE VIRTUAL TABLE FTS USING fts3 (text_search_id, text_search_name)");
    }
}
