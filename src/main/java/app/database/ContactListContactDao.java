/*
 * Manages the contactlist_contact rows that place contacts in contact lists, each row with an
 * order and push, text and voice flags. The flag updates find rows by list id and contact id,
 * while updateOrder finds a row by its own _id.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class ContactListContactDao extends BaseDao {

    public String[] columns = {"_id", "contactlist_id", "contact_order", "contact_id", "is_push", "is_text", "is_voice", "list_modified"};

    public ContactListContactDao(Context ctx) {
        super(ctx);
    }

    /**
     * The four booleans are stored as 1 or 0.
     */
    public void insert(ContactListEntry entry) {
        ContentValues vContacts = new ContentValues();
        vContacts.put("contactlist_id", entry.listId);
        vContacts.put("contact_order", entry.order);
        vContacts.put("contact_id", entry.contactId);
        vContacts.put("is_push", entry.isPush ? 1 : 0);
        vContacts.put("is_text", entry.isText ? 1 : 0);
        vContacts.put("is_voice", entry.isVoice ? 1 : 0);
        vContacts.put("list_modified", entry.listModified ? 1 : 0);
        db.insert("contactlist_contact", null, vContacts);
    }

    /**
     * Changes every row with this pair of list id and contact id, and changes nothing when no row
     * matches. A null contactId becomes the text null.
     */
    public void updatePush(int listId, String contactId, boolean isPush) {
        ContentValues values = new ContentValues();
        values.put("is_push", isPush);
        String query = "contactlist_id = ? and contact_id = ?";
        db.update("contactlist_contact", values, query, new String[]{String.valueOf(listId), String.valueOf(contactId)});
    }

    /**
     * Uses the same matching as updatePush, for the is_text column.
     */
    public void updateText(int listId, String contactId, boolean isText) {
        ContentValues values = new ContentValues();
        values.put("is_text", isText);
        String query = "contactlist_id = ? and contact_id = ?";
        db.update("contactlist_contact", values, query, new String[]{String.valueOf(listId), String.valueOf(contactId)});
    }

    public ContactListContactDao(Context ctx, DatabaseHolder dbHolder) {
        super(ctx, dbHolder);
    }

    /**
     * Rows come back unsorted; ContactViewDao.getByListId sorts by contact_order instead.
     */
    public Cursor getByListId(int id) {
        return db.query("contactlist_contact", columns, "contactlist_id = ?", new String[]{String.valueOf(id)}, null, null, null);
    }

    /**
     * Matches the row's _id, not the contact id, so the caller needs the id read from column 0.
     */
    public void updateOrder(long id, int newOrder) {
        ContentValues values = new ContentValues();
        values.put("contact_order", newOrder);
        db.update("contactlist_contact", values, "_id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Uses the same matching as updatePush, for the is_voice column.
     */
    public void updateVoice(int listId, String contactId, boolean isVoice) {
        ContentValues values = new ContentValues();
        values.put("is_voice", isVoice);
        String query = "contactlist_id = ? and contact_id = ?";
        db.update("contactlist_contact", values, query, new String[]{String.valueOf(listId), String.valueOf(contactId)});
    }

}
