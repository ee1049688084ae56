/*
 * Stores contacts along with their phones and emails, and reads contacts back either all at once
 * or by server id. Reads go through fromCursor, which maps columns by position, so getAllCursor
 * and queryByServerIds both select the columns array. deleteAll clears the contact, email and
 * phone tables together.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class ContactDao extends BaseDao {

    /*
    id long,
    server id String,
    first_name String,
    last_name String,
    email String,
    modified bit
     */
    public String[] columns = {
            "_id",
            "contact_server_id",
            "first_name",
            "last_name",
            "email",
            "contact_modified"};

    public String[] phoneColumns = {
            "_id",
            "phone_service_id",
            "phone_contact_id",
            "dial",
            "description",
            "type",
            "prio"
    };

    public ContactDao(Context ctx) {
        super(ctx);
    }

    /**
     * modified is stored as 1 or 0, and fromCursor reads it back by comparing with 1.
     */
    public void insert(Contact t) {
        ContentValues v = new ContentValues();
        v.put("contact_server_id", t.serverId);
        v.put("first_name", t.firstName);
        v.put("last_name", t.lastName);
        v.put("email", t.email);
        v.put("contact_modified", t.modified ? 1 : 0);
        db.insert("contact", null, v);
    }

    public void deleteAll() {
        db.delete("contact", null, null);
        db.delete("contact_email", null, null);
        db.delete("contact_phones", null, null);
    }

    public ContactDao(Context ctx, DatabaseHolder dbHolder) {
        super(ctx, dbHolder);
    }

    public void insertPhone(ContactPhoneRow phone) {
        ContentValues vPhones = new ContentValues();
        vPhones.put("dial", phone.dial);
        vPhones.put("phone_contact_id", phone.contactId);
        vPhones.put("phone_service_id", phone.serviceId);
        vPhones.put("type", phone.type);
        vPhones.put("description", phone.description);
        // When prio is null it is left out, so the row gets the column's default value.
        if (phone.prio != null) {
            vPhones.put("prio", phone.prio);
        }
        db.insert("contact_phones", null, vPhones);
    }

    /**
     * The email is linked to its contact through email_contact_id, which takes the value of
     * contactId.
     */
    public void insertEmail(ContactEmail email) {
        ContentValues vEmails = new ContentValues();
        vEmails.put("email", email.email);
        vEmails.put("email_contact_id", email.contactId);
        vEmails.put("email_service_id", email.serviceId);
        vEmails.put("description", email.description);
        db.insert("contact_email", null, vEmails);
    }

    public List<Contact> getAll() {
        List<Contact> t = new ArrayList<Contact>();
        Cursor c = getAllCursor();
        // An empty table gives an empty list, and the cursor is closed before the list is
        // returned.
        if (c.moveToFirst()) {
            do {
                t.add(fromCursor(c));
            } while (c.moveToNext());
        }
        c.close();
        return t;
    }

    /**
     * Null or empty ids return every contact. Each id is an SQL parameter in an IN list, so {a, b}
     * becomes in (?,?). A null element becomes the text null.
     */
    public Cursor queryByServerIds(String[] serverIds) {
        if (serverIds == null || serverIds.length == 0) return getAllCursor();
        StringBuilder builder = new StringBuilder();
        String[] args = new String[serverIds.length];
        // A comma follows each placeholder except the last, so three ids give ?,?,?.
        for (int a = 0; a < serverIds.length; a++) {
            builder.append("?");
            args[a] = String.valueOf(serverIds[a]);
            if (a < serverIds.length - 1) builder.append(",");
        }
        String query = String.format("%s in (%s)", "contact_server_id", builder.toString());
        return db.query("contact", columns, query, args, null, null, null);


    }

    public Cursor getAllCursor() {
        return db.query("contact", columns, null, null, null, null, null);
    }

    /**
     * The cursor must follow the order of columns, as the cursors from both query methods here do.
     */
    public static Contact fromCursor(Cursor cursor) {
        Contact t = new Contact();
        t.id = cursor.getLong(0);
        t.serverId = cursor.getString(1);
        // NULL name and email columns stay null instead of being read as text.
        t.firstName = cursor.isNull(2) ? null : cursor.getString(2);
        t.lastName = cursor.isNull(3) ? null : cursor.getString(3);
        t.email = cursor.isNull(4) ? null : cursor.getString(4);
        // Only the value 1 counts as modified; 0 or any other value gives false.
        t.modified = cursor.getInt(5) == 1;
        return t;
    }

}
