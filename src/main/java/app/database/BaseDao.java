/*
 * Gives each DAO a database handle from a DatabaseHolder, which is either its own or one shared
 * with other DAOs.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class BaseDao {

    public SQLiteDatabase db;
    public AppDatabaseHelper helper;
    public DatabaseHolder holder;

    public BaseDao(Context ctx) {
        holder = new DatabaseHolder(ctx);
        this.db = holder.db;
        this.helper = holder.helper;
    }

    /**
     * Sharing a holder lets several DAOs use one helper and one connection.
     */
    public BaseDao(Context ctx, DatabaseHolder dbHolder) {
        this.holder = dbHolder;
        this.db = holder.db;
        this.helper = holder.helper;
    }

    /**
     * This acts only after open has run, because the holder constructor leaves opened false. After
     * it acts, db stays null until open is called.
     */
    public void close(){
        if(holder.opened) {
            holder.close();
            db = null;
        }
    }

    /**
     * Picks up the holder's current db, also when another DAO on the same holder reopened it.
     */
    public void open(){
        if(!holder.opened) {
            holder.open();
        }
        db = holder.db;
    }

}
