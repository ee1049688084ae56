/*
 * Owns one AppDatabaseHelper and its writable database, and tracks whether open has been called so
 * that BaseDao.close can tell when to close it.
 */
package app.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseHolder {

    public SQLiteDatabase db;
    public AppDatabaseHelper helper;
    public boolean opened = false;

    public DatabaseHolder(Context ctx) {
        this.helper = new AppDatabaseHelper(ctx);
        // The database is usable from here on, yet opened stays false until open runs.
        db = helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
        opened = false;
    }

    public void open() throws SQLException {
        // open throws SQLException if not functional
        db = helper.getWritableDatabase();
        opened = true;
    }


}
