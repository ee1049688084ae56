/*
 * Reads contactview rows, each joining a list entry with its contact, and maps each row into a
 * ContactListMemberRow that holds both parts. It also writes contact names directly to the contact
 * table by row id.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.Locale;

public class ContactViewDao extends BaseDao {

    public String[] columns = {"_id", "contactlist_id", "contact_order", "contact_id", "is_push", "is_text", "is_voice", "contact_db_id", "first_name", "last_name", "email"};

    public ContactViewDao(Context ctx) {
        super(ctx);
    }

    public Cursor getByListId(int id) {
        // Sorted by contact_order, so members come back in list order.
        return db.query("contactview", columns, "contactlist_id = ?", new String[]{String.valueOf(id)}, null, null, "contact_order");
    }

    public ContactListMemberRow getByListAndContact(int listId, String contactId) {
        Cursor c = db.query("contactview", columns, "contactlist_id = ? and contact_id = ?", new String[]{String.valueOf(listId), contactId}, null, null, null);
        ContactListMemberRow item = null;
        // Only the first match is used, and no match returns null.
        if (c.moveToFirst()) {
            item = fromCursor(c);
        }
        c.close();
        return item;
    }

    public void updateContact(Contact contact) {
        ContentValues v = new ContentValues();
        v.put("first_name", contact.firstName);
        v.put("last_name", contact.lastName);
        // The _id is formatted into the where clause as a number, so no arguments are passed. Only
        // the first and last names change, and email is left as it was.
        String query = String.format(Locale.getDefault(), "%s = %d", "_id", contact.id);
        db.update("contact", v, query, null);
    }

    public static ContactListMemberRow fromCursor(Cursor cursor) {
        ContactListEntry entry = new ContactListEntry();
        Contact t = new Contact();
        entry.id = cursor.getLong(0);

        entry.listId = cursor.getInt(1);
        entry.order = cursor.getInt(2);
        entry.contactId = cursor.getString(3);
        entry.isPush = cursor.getInt(4) == 1 ? true : false;
        entry.isText = cursor.getInt(5) == 1 ? true : false;
        // Only the value 1 counts as true.
        entry.isVoice = cursor.getInt(6) == 1 ? true : false;

        t.id = cursor.getLong(7);
        // The contact's server id comes from the entry's contact_id, and its row id comes from
        // contact_db_id at index 7.
        t.serverId = entry.contactId;
        t.firstName = cursor.getString(8);
        t.lastName = cursor.getString(9);
        t.email = cursor.getString(10);

        ContactListMemberRow item = new ContactListMemberRow();
        item.entry = entry;
        item.contact = t;

        return item;
    }
}
