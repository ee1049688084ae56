/*
 * Binds rows of a contact cursor to person_row views, showing each contact's first and last name
 * joined by a space. CursorAdapter calls newView to inflate a row and bindView to fill it once the
 * cursor has moved to that row.
 */
package app.alarm.contact.listeners;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import app.database.Contact;
import app.database.ContactDao;

import eu.quatelor.seris.client.R;

public class PersonCursorAdapter extends CursorAdapter {

    public LayoutInflater inflater;

    public PersonCursorAdapter(Context context, Cursor c){
        // Flags 0 turn off auto-requery and content observing, so the owner must hand in fresh
        // cursors itself.
        super(context, c, 0);
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor){
        StringBuilder sb = new StringBuilder();
        Contact contact = ContactDao.fromCursor(cursor);
        TextView nameView = (TextView) view.findViewById(R.id.personName);

        // Either name part may be null or empty; a contact with only a last name shows just that
        // name, and one with neither shows an empty label.
        sb.append((contact.firstName == null || contact.firstName.isEmpty()) ? "" : contact.firstName + ' ');
        sb.append((contact.lastName == null || contact.lastName.isEmpty()) ? "" : contact.lastName);

        nameView.setText(sb.toString());
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        return inflater.inflate(R.layout.person_row, viewGroup, false);
    }

}
