/*
 * Lists all stored contacts from a cursor and reports a tapped contact to the host activity.
 * onCreateView opens a ContactDao and attaches a PersonCursorAdapter over its cursor. onResume
 * closes that DAO, opens a new one and hands the adapter a fresh cursor, so returning to the
 * screen shows current data. onDestroyView drops the cursor and closes the DAO, and onAttach
 * throws if the host does not implement OnPersonSelectedListener.
 */
package app.alarm.contact.listeners;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import app.database.Contact;
import app.database.ContactDao;
import app.prefs.AppPreferences;

import eu.quatelor.seris.client.R;

public class PersonListFragment extends android.support.v4.app.Fragment implements AdapterView.OnItemClickListener {

    public OnPersonSelectedListener listener;
    public ContactDao database;
    public PersonCursorAdapter personAdapter;
    public AbsListView listView;

    public PersonListFragment() {
    }

    /**
     * Stores in the arguments whether the contact list and holidays are editable, read from
     * preferences at the moment the fragment is created.
     */
    public static PersonListFragment newInstance() {
        PersonListFragment fragment = new PersonListFragment();
        Bundle args = new Bundle();
        args.putBoolean("arg_can_edit", AppPreferences.getDetails().isContactListEditable());
        args.putBoolean("arg_can_edit_absent", AppPreferences.getDetails().isHolidayEnabled());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // Detaching (and closing) the cursor first keeps the adapter from reading it after the
        // database closes.
        personAdapter.changeCursor(null);
        database.close();
        // flags the lifecycle callback as handled for the superclass
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener turns onItemClick into a no-op after detach.
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The DAO opened in onCreateView is closed before a new one replaces it, and the adapter's
        // cursor is swapped for one from the new DAO just below.
        database.close();
        database = new ContactDao(getContext());
        database.open();
        // An existing adapter is reused with a fresh cursor; changeCursor closes the cursor it
        // replaces.
        if (personAdapter == null) {
            personAdapter = new PersonCursorAdapter(getContext(), database.getAllCursor());
        } else {
            Cursor contacts = database.getAllCursor();
            personAdapter.changeCursor(contacts);
        }
        listView.setAdapter(personAdapter);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personlist_list, container, false);

        listView = (AbsListView) view.findViewById(android.R.id.list);
        listView.setOnItemClickListener(this);

        database = new ContactDao(getContext());
        database.open();
        // An adapter that survived an earlier view gets the new cursor through swapCursor, which
        // does not close the old one; onDestroyView has already set that old cursor to null.
        if (personAdapter == null) {
            personAdapter = new PersonCursorAdapter(getContext(), database.getAllCursor());
        } else {
            Cursor contacts = database.getAllCursor();
            personAdapter.swapCursor(contacts);
        }
        listView.setAdapter(personAdapter);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (listener != null) {
            Cursor cursor = personAdapter.getCursor();
            // A tap that arrives after the cursor is detached or closed is ignored.
            if (cursor == null || cursor.isClosed()) {
                return;
            }
            personAdapter.getCursor().moveToPosition(i);
            // CursorAdapter.getItem moves the shared cursor to row i and returns it, so fromCursor
            // reads the tapped contact.
            Cursor contactCursor = (Cursor) personAdapter.getItem(i);
            if (contactCursor != null) {
                Contact contact = ContactDao.fromCursor(contactCursor);
                listener.onPersonSelected(contact);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that cannot be cast fails with a ClassCastException whose message names the
        // context.
        try {
            listener = (OnPersonSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    public interface OnPersonSelectedListener {
        /**
         * This method will be invoked when an item in the list is selected.
         */
        public void onPersonSelected(Contact contact);
    }

}
