/*
 * Shows a dialog that lists stored contacts not yet in a contact list, lets the user tick several,
 * and reports the ticked server ids back to the host. onCreate reads the list id and the ids
 * already present from the arguments. onCreateView then queries the contact table without those
 * ids, builds one SelectablePerson per row, and wires ToggleItemClickListener and the OK and
 * Cancel listeners, which read and dismiss this fragment through its public fields. onAttach
 * requires the host Context to implement OnPersonsAddedListener, and onDetach drops that reference
 * so the OK listener skips the callback afterwards.
 */
package app.alarm.contact.listeners;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import app.database.Contact;
import app.database.ContactDao;

import eu.quatelor.seris.client.R;

import java.util.ArrayList;

public class AddPersonDialogFragment extends android.support.v4.app.DialogFragment {

    /**
     * Server ids already in the target list; null or empty means every stored contact is offered.
     */
    public String[] currentIds;
    public int contactListId;
    public SelectablePersonAdapter adapter;
    public OnPersonsAddedListener listener;

    @Override
    public void onDetach() {
        // lifecycle bookkeeping of the dialog superclass
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // dialog style and theme
        setStyle(STYLE_NORMAL, R.style.CustomDialog);

        View view = inflater.inflate(R.layout.fragment_addperson_list, container, false);
        ListView listView = (ListView) view.findViewById(R.id.listView);

        ContactDao database = new ContactDao(getContext());
        Cursor contactCursor;
        ArrayList<SelectablePersonAdapter.SelectablePerson> contactList = new ArrayList<>();
        // Without ids to exclude, the plain all-contacts cursor is used, because an empty not in
        // () clause would be invalid SQL.
        if (this.currentIds == null || this.currentIds.length == 0) {
            contactCursor = database.getAllCursor();
        } else {
            String whereClause;
            StringBuilder ids = new StringBuilder();
            String[] idArgs = new String[currentIds.length];
            // Builds one ? placeholder per id, comma-separated, and binds the ids as arguments;
            // for three ids the clause becomes contact_server_id not in (?,?,?).
            for (int i = 0; i < currentIds.length; i++) {
                ids.append("?");
                idArgs[i] = String.valueOf(currentIds[i]);
                if (i < currentIds.length - 1) {
                    ids.append(",");
                }
            }
            whereClause = String.format("%s not in (%s)", "contact_server_id", ids.toString());
            contactCursor = database.db.query("contact", database.columns, whereClause, idArgs, null, null, null);
        }
        // moveToFirst returns false on an empty result, which leaves contactList empty so the
        // dialog shows no rows.
        if (contactCursor.moveToFirst()) {
            Contact contact;
            do {
                contact = ContactDao.fromCursor(contactCursor);
                StringBuilder sb = new StringBuilder();
                // A missing first name adds no leading space, but a first name alone keeps its
                // trailing space: only "Ann" gives "Ann ", and both missing give an empty name.
                sb.append((contact.firstName == null || contact.firstName.isEmpty()) ? "" : contact.firstName + ' ');
                sb.append((contact.lastName == null || contact.lastName.isEmpty()) ? "" : contact.lastName);
                String displayName = sb.toString();
                SelectablePersonAdapter.SelectablePerson person = new SelectablePersonAdapter.SelectablePerson();
                person.id = contact.serverId;
                person.displayName = displayName;
                person.selected = false;
                contactList.add(person);
            } while (contactCursor.moveToNext());
        }
        // The cursor can be closed here because every row has been copied into plain objects, so
        // the adapter holds no open cursor.
        contactCursor.close();
        adapter = new SelectablePersonAdapter(getContext(), contactList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ToggleItemClickListener(this));

        ((Button) view.findViewById(R.id.buttonOk)).setOnClickListener(new AddPersonOkClickListener(this));
        ((Button) view.findViewById(R.id.buttonCancel)).setOnClickListener(new AddPersonCancelClickListener(this));


        String title = getResources().getText(R.string.button_title_add_contact_to_list).toString();
        getDialog().setTitle(title);
        return view;
    }

    @Override
    public void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);
        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getInt yields 0 for an absent key and getStringArray yields null, which
            // selects the all-contacts branch above.
            contactListId = args.getInt("arg_contactlist_id");
            currentIds = args.getStringArray("arg_current_ids");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time, before the dialog shows, rather than later when OK is pressed.
        if (!(context instanceof OnPersonsAddedListener)) {
            throw new RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener");
        }
        listener = (OnPersonsAddedListener) context;
    }

    /**
     * Receives the target list id and the ids the user ticked, in adapter order.
     */
    public interface OnPersonsAddedListener {
        void onPersonsAdded(int contactListId, String[] ids);
    }
}
