/*
 * Inserts and lists the rows of the contactlist table, where each row has a list id, name,
 * rotation and contactlist id.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class ContactListDao extends BaseDao {

    public String[] columns = {"_id", "list_id", "name", "rotation", "contactlist_id"};

    public ContactListDao(Context ctx) {
        super(ctx);
    }

    public void insert(ContactListRow contactList) {
        ContentValues v = new ContentValues();
        v.put("list_id", contactList.listId);
        v.put("name", contactList.name);
        v.put("rotation", contactList.rotation);
        v.put("contactlist_id", contactList.contactListId);
        db.insert("contactlist", null, v);
    }

    public List<ContactListRow> getAll() {
        List<ContactListRow> t = new ArrayList<>();
        Cursor c = db.query("contactlist", columns, null, null, null, null, null);
        // An empty table gives an empty list.
        if (c.moveToFirst()) {
            do {
                ContactListRow contactList = new ContactListRow();
                // Index 0, the row's _id, is skipped, and the fields come from indexes 1 to 4 of
                // columns.
                contactList.listId = c.getString(1);
                contactList.name = c.getString(2);
                contactList.rotation = c.getString(3);
                contactList.contactListId = c.getInt(4);
                t.add(contactList);
            } while (c.moveToNext());
        }
        c.close();
        return t;
    }

    /**
     * Uses the given holder's database instead of creating a new holder.
     */
    public ContactListDao(Context ctx, DatabaseHolder dbHolder) {
        super(ctx, dbHolder);
    }

}
