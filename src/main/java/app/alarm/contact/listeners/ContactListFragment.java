/*
 * Shows the members of one contact list, loaded from the local database, and lets the user open,
 * reorder and remove them. The list id comes from the arguments or from saved state, and loadItems
 * fills items, which the adapter displays. Drags and context-menu removals change items first.
 * syncItemsToDatabase then writes the order back, deletes rows for missing members and tells the
 * host through ContactListCallbacks. Opening, long-press removal and dragging all require an
 * editable list in the stored details and an online session.
 */
package app.alarm.contact.listeners;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import app.database.ContactListContactDao;
import app.database.ContactListMemberRow;
import app.database.ContactViewDao;
import app.prefs.AppPreferences;
import com.woxthebox.draglistview.DragItem;
import com.woxthebox.draglistview.DragListView;

import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.ArrayList;

public class ContactListFragment extends Fragment implements AdapterView.OnItemClickListener, ContactListAdapter.ContactListAdapterListener {

    /**
     * Id of the list shown. It survives recreation through onSaveInstanceState.
     */
    private int contactListId;
    private int contactCount;

    DragListView listView;

    /**
     * Position of the last long press, or -1 when none is pending. Read by onCreateContextMenu and
     * onContextItemSelected.
     */
    int selectedPosition = -1;

    /**
     * Pairs of row id and member row, in display order. Each item's index is the order written to
     * the database.
     */
    private ArrayList<Pair<Long, ContactListMemberRow>> items;
    private ContactListCallbacks callbacks;
    private ContactListAdapter adapter;

    public interface ContactListCallbacks {
        void onItemMoved(int contactListId, int position);
        void onContactSelected(int contactListId, String contactId);
        void onDataChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement ContactListCallbacks, or attaching fails with a
            // ClassCastException.
            callbacks = (ContactListCallbacks) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that no callback reaches a detached activity. Every caller checks it for
        // null.
        callbacks = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unhooked while paused, so taps and context menus are ignored until onResume wires them
        // again. adapter and listView are set in onCreateView, which runs before both of these
        // methods.
        adapter.listener = null;
        listView.setOnCreateContextMenuListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.listener = this;
        listView.setOnCreateContextMenuListener(this);
    }

    public void onItemClicked(long id, int position) {
        // Offline taps do nothing. The contact opens only when the list is editable and the
        // session is online, and the host then gets the list id and contact id from the member
        // row.
        if (!XmobileApplication.session.isOnline()) {
            return;
        }

        String.format("onItemClick id=%d position=%d contactListId=%d", id, position, contactListId);
        Pair<Long, ContactListMemberRow> pair = items.get(position);
        if (callbacks != null) {
            if (AppPreferences.getDetails().isContactListEditable()) {
                if (XmobileApplication.session.isOnline()) {
                    int listId = pair.second.entry.listId;
                    String contactId = pair.second.entry.contactId;
                    callbacks.onContactSelected(listId, contactId);
                }
            }
        }
    }

    public void onItemLongPress(long id, int position) {
        String.format("onLongPress id=%d position=%d contactListId=%d", id, position, contactListId);
        // Stored before the menu opens because onCreateContextMenu reads it for the header title,
        // and onContextItemSelected reads it to know which item to remove.
        selectedPosition = position;
        if (AppPreferences.getDetails().isContactListEditable()) {
            if (XmobileApplication.session.isOnline()) {
                getActivity().openContextMenu(listView);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (callbacks != null) {
            // Reports the tapped position to the host as a move within this list.
            callbacks.onItemMoved(contactListId, position);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments take priority. Without them, the values come from the saved state written by
        // onSaveInstanceState.
        Bundle args = getArguments();
        if (args != null) {
            contactListId = args.getInt("arg_contactlist_id");
            contactCount = args.getInt("arg_num_contacts");
        } else {
            contactListId = savedInstanceState.getInt("arg_contactlist_id");
            contactCount =savedInstanceState.getInt("arg_num_contacts");
        }

        items = new ArrayList<>();
        loadItems();
    }

    /**
     * Refills items with the members stored for contactListId, in cursor order, each keyed by its
     * entry id. The list object is cleared and refilled rather than replaced, so the object handed
     * to the adapter in onCreateView receives the new rows. reload then only has to notify the
     * adapter.
     */
    private void loadItems() {
        ContactViewDao contactViewDao = new ContactViewDao(getContext());
        contactViewDao.open();

        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();

        Cursor cursor = contactViewDao.getByListId(contactListId);
        if (cursor.moveToFirst()) {
            do {
                ContactListMemberRow memberRow = ContactViewDao.fromCursor(cursor);
                items.add(new Pair<>(memberRow.entry.id, memberRow));

            } while (cursor.moveToNext());
        }
        // The cursor and DAO are closed after reading. Each call opens its own.
        cursor.close();
        contactViewDao.close();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("arg_contactlist_id", contactListId);
        outState.putInt("arg_num_contacts", contactCount);
    }

    public int getContactListId() {
        return contactListId;
    }

    public void showContactPicker() {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < items.size(); i++) {
            list.add(items.get(i).second.entry.contactId);
        }

        String[] currentIds = new String[list.size()];
        list.toArray(currentIds);

        AddPersonDialogFragment contactPickerDialog = new AddPersonDialogFragment();
        Bundle args = new Bundle();
        args.putInt("arg_contactlist_id", this.contactListId);
        args.putStringArray("arg_current_ids", currentIds);
        contactPickerDialog.setArguments(args);
        FragmentManager fm = getActivity().getSupportFragmentManager();
        contactPickerDialog.show(fm, "contactlist_" + contactListId);
    }

    /**
     * Writes items back to the database in one transaction. For each stored row of this list, it
     * looks the row id up among items: a match gets its index as the new order, and a miss is
     * deleted. For example, stored ids 5, 7 and 9 with items holding 9 then 5 give 9 order 0 and 5
     * order 1, and row 7 is deleted. Items without a stored row are not inserted.
     */
    void syncItemsToDatabase() {
        String.format("updateDataSource, contactListId=%d #items=%d", contactListId, items.size());

        ContactListContactDao contactListContactDao = new ContactListContactDao(getContext());
        contactListContactDao.open();

        contactListContactDao.holder.db.beginTransaction();
        try {
            Cursor cursor = contactListContactDao.getByListId(contactListId);
            String.format("getCursor, count=%d", cursor.getCount());

            if (cursor.moveToFirst()) {
                do {
                    // Column 0 of the cursor is read as the row id.
                    Long id = cursor.getLong(0);
                    String.format("updateDataSource, id=%d", id);

                /* delete keys not in current items list */
                    boolean found = false;
                    for (int i = 0; i < items.size(); i++) {
                        Pair<Long, ContactListMemberRow> pair = items.get(i);
                        if (pair.first.equals(id)) {
                            contactListContactDao.updateOrder(id, i);
                            String.format("updateDataSource, updateOrder=%d (%d)", i, id);
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        contactListContactDao.db.delete("contactlist_contact", "_id = ?", new String[]{String.valueOf(id)});
                        String.format("updateDataSource, delete=%d", id);
                    }
                } while (cursor.moveToNext());
            }

            // Reached only if no exception occurred. Otherwise endTransaction in the finally block
            // rolls back every order update and delete.
            contactListContactDao.holder.db.setTransactionSuccessful();
            cursor.close();
        } finally {
            contactListContactDao.holder.db.endTransaction();
            contactListContactDao.close();
        }

        // The host is told of the change only after the transaction has ended and the DAO is
        // closed.
        if (callbacks != null) {
            callbacks.onDataChanged();
        }
    }

    /**
     * Re-reads the members from the database, then redraws the whole adapter.
     */
    public void reload() {
        loadItems();
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.remove) {
            // No long press has been recorded, so there is nothing to remove.
            if (selectedPosition == -1) {
                return false;
            }

            String.format("onContextItemSelected contactListId=%d, position=%d, size=%d", contactListId, selectedPosition, items.size());
            try {
                // Removing the item from items is enough for the database side:
                // syncItemsToDatabase then finds the stored row missing and deletes it.
                items.remove(selectedPosition);
                adapter.notifyDataSetChanged();
                syncItemsToDatabase();
            } catch (IndexOutOfBoundsException e) {
                String.format("IndexOutOfBoundsException, positionOnMenuOpen=%d, size=%d", selectedPosition, items.size());
            }

            // Reset so that a later menu cannot reuse a stale position.
            selectedPosition = -1;
            return true;
        }
        return false;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        // Only the list view gets the contact menu, titled with the long-pressed member's name.
        // Other views get the activity's own menu.
        if (v.getId() == android.R.id.list) {
            MenuInflater inflater = getActivity().getMenuInflater();
            inflater.inflate(R.menu.menu_context_contact, menu);
            menu.setHeaderTitle(items.get(selectedPosition).second.contact.getDisplayName());
        } else {
            getActivity().onCreateContextMenu(menu, v, menuInfo);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contactlist, container, false);

        listView = (DragListView) view.findViewById(android.R.id.list);
        listView.getRecyclerView().setVerticalScrollBarEnabled(true);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Dragging is wired up only for an editable list while online. Otherwise it is turned off.
        if (AppPreferences.getDetails().isContactListEditable() && XmobileApplication.session.isOnline()) {
            listView.setDragListListener(new ContactListDragListener(this));
        } else {
            listView.setDragEnabled(false);
        }

        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A page shown again after the pager dropped its view may have missed reloads; read the
        // members the database holds now.
        loadItems();
        final boolean sortable = AppPreferences.getDetails().isContactListEditable() && XmobileApplication.session.isOnline();
        // R.id.image is passed as grabHandleId, which each holder uses as its drag handle.
        adapter = new ContactListAdapter(items, R.layout.contact_list_item, R.id.image, false, sortable, getContext());
        listView.setAdapter(adapter, true);
        listView.setCanDragHorizontally(false);
        // The floating drag row is built from the same row layout as the list items.
        listView.setCustomDragItem(new ContactDragItemView(getContext(), R.layout.contact_list_item));

        return view;
    }

    /**
     * Floating copy of a row during a drag. It takes the text of the pressed row and paints itself
     * with the list item background colour.
     */
    private static class ContactDragItemView extends DragItem {

        public ContactDragItemView(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void onBindDragView(View clickedView, View draggedView) {

            CharSequence name = ((TextView) clickedView.findViewById(R.id.text)).getText();
            ((TextView) draggedView.findViewById(R.id.text)).setText(name);

            Context context = draggedView.getContext();
            int bgColor = ContextCompat.getColor(context, R.color.list_item_background);
            draggedView.setBackgroundColor(bgColor);
        }
    }
}
