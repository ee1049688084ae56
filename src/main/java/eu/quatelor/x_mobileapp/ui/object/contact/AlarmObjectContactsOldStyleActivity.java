package eu.quatelor.x_mobileapp.ui.object.contact;

import android.support.v4.util.ObjectsCompat;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import app.common.AppState;
import app.common.ContactSettings;
import app.common.OnCheckChangedListener;
import app.prefs.AppPreferences;
import app.response.parcel.ContactsListResult;
import app.task.ContactHolidaysTask;
import app.task.ContactsSaveTask;
import app.task.ContactsTask;
import app.task.RequestCallback;
import app.task.RequestTask;
import app.task.TaskResultListener;
import app.task.TaskTransformer;
import app.base.BaseActivity;
import app.alarm.contact.listeners.ContactsGridAdapter;
import app.alarm.contact.listeners.OldStyleContactsEditClickListener;
import app.alarm.contact.listeners.OldStyleContactsResetClickListener;
import app.alarm.contact.listeners.OldStyleContactsViewClickListener;

import eu.dorrivik.service2.model.ContactListContact;
import eu.dorrivik.service2.model.ContactsList;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.dragndrop.DragNDropListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity to manage and modify contacts related to the exact object.
 */

public class AlarmObjectContactsOldStyleActivity extends BaseActivity
        implements AdapterView.OnItemClickListener, TaskTransformer, TaskResultListener, OnCheckChangedListener {

    /**
     * Flattened rows built by rebuildEntries: list-title rows (filterText set), heading rows
     * (sortByName true) and contact rows.
     */
    public DragNDropListView listView;
    public ContactsGridAdapter adapter;
    public ArrayList<ContactSettings> entries;

    /*
	 * Flag to indicate whether this activity is in "edit" (true) or "view" (false) mode
	 */
    public boolean selectionMode;

    /*
	 * Sender object used for making the server side requests.
	 * It is called for all requests sent from this class
	 */
    public RequestCallback requestSender;

    /*
	 * UI elements responsible for controlling current mode (view/edit)
	 */
    public Button editButton;
    public Button saveButton;
    public Button cancelButton;

    /**
     * Requests the details of the clicked contact
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (!XmobileApplication.session.isReady()) return;

        // In edit mode a tap does nothing; rows are moved and toggled through onCheckedChanged
        // instead.
        if (selectionMode) return;

        ContactSettings ent = entries.get(position);

        // First retrieve the list
        ContactsListResult res = (ContactsListResult) model;

        // sortOrder and limit are the list index and contact index that rebuildEntries stored in
        // the row, so they only match while data is unchanged since the last rebuild.
        ContactsList list = res.contactsLists.get(ent.sortOrder);

        ContactListContact contact = list.getContactList().get(ent.limit);

        AppState gs = AppState.getInstance();

        if (contact == null) {
            gs.values.remove("ContactDetails");
        } else {
            gs.values.put("ContactDetails", contact);
        }

        ContactHolidaysTask st = new ContactHolidaysTask(contact.getId(), res.contactsLists, list.getId());

        requestSender.execute(st, true);
    }


    /**
     * <p>Android callback method that is called, when this activity is paused</p>
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * <p>Android callback method that is called, when this activity is resumed</p>
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The reply arrives in transform, which replaces model and rebuilds the rows.
     */
    public final void requestRefresh() {
        ContactsTask st = new ContactsTask();
        requestSender.execute(st, true);
    }

    /**
     * Rebuilds all rows from data; must run again whenever data or selectionMode changes, since
     * row positions are indexes into entries.
     */
    public final void rebuildEntries() {

        entries.clear();

        ContactsListResult res = (ContactsListResult) model;

        List<ContactsList> cls = res.contactsLists;

        for (int i = 0; i < cls.size(); ++i) {

            ContactsList cl = cls.get(i);

            XmobileApplication.session.isDebugMode();
            String clDesc = cl.getName();

            List<ContactListContact> contacts = cl.getContactList();

            boolean addHeader = true;

            for (int j = 0; j < contacts.size(); ++j) {

                ContactListContact contact = contacts.get(j);

                XmobileApplication.session.isDebugMode();

                ContactSettings ent = new ContactSettings();

                ent.title = cl.getName();
                ent.sortKey = contact.getId();
                // These indexes let later code find the contact again as
                // model.contactsLists.get(sortOrder).getContactList().get(limit).
                ent.sortOrder = i;
                ent.limit = j;

                if (clDesc != null) {

                    // The first contact row of a named list is preceded by a title row copied from
                    // it, so the title row carries that contact's list name, id and indexes.
                    ent.filterText = clDesc;
                    entries.add(ent);
                    ent = new ContactSettings(ent);
                    ent.filterText = null;
                    clDesc = null;
                }

                // In edit mode a single heading goes before the first unselected contact, dividing
                // selected from unselected contacts.
                if (selectionMode && !contact.isSelected() && addHeader) {
                    // Add a heading
                    ent.sortByName = true;
                    entries.add(ent);
                    ent = new ContactSettings(ent);
                    ent.sortByName = false;
                    addHeader = false;
                }

                /*
				 * Skip all non-selected intermediate contacts
				 */
                if (i > 0 && !contact.isSelected() && !selectionMode) {
                    continue;

                }

                // Marks the first and last contact of each list.
                if (j == 0) ent.active = true;
                if (j == contacts.size() - 1) ent.visible = true;

                XmobileApplication.session.isDebugMode();

                String firstName = contact.getFirstName();
                String lastName = contact.getLastName();

                // getFirstName and getLastName must not return null here. An empty first name
                // gives the last name alone, which may be empty too.
                if (firstName.length() > 0 && lastName.length() > 0) {
                    ent.subtitle = firstName + " " + lastName;
                } else if (firstName.length() > 0) {
                    ent.subtitle = firstName;
                } else {
                    ent.subtitle = lastName;
                }

                ent.label = contact.getPhoneVoiceNumber();
                ent.showPhone = contact.isEmail();
                ent.showEmail = contact.isPush();
                ent.showAddress = contact.isSms();
                ent.showMobile = contact.isVoice();
                ent.notify = contact.isSelected();

                entries.add(ent);
            } // All contacts in a list

            // If no contact in the list is unselected, or the list is empty, the heading goes
            // after the list so edit mode always has one per list.
            if (selectionMode && addHeader) {
                // Add a heading at the end
                ContactSettings end = new ContactSettings();
                end.sortByName = true;
                entries.add(end);
            }

        } // All contact lists

    } // rebuildEntries

    /**
     * <p>Builds up all GUI elements of the current activity</p>
     *
     * @param savedInstanceState Android instance state
     */

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {

        XmobileApplication.session.isDebugMode();

        // Without data nothing is built, so listView, adapter and the buttons stay null.
        if (model == null) return;

        inflateContentWithTitle(R.layout.fragment_contacts,
                this.getResources().getString(R.string.cl) + AppPreferences.getDetails().alarmObject.getReference());

        requestSender = new RequestCallback(this);

        /*
         * View mode is the default
		 */
        selectionMode = false;

        entries = new ArrayList<>();

        rebuildEntries();

        listView = (DragNDropListView) this.findViewById(R.id.dragList);
        listView.setOnItemClickListener(this);

        for (ContactSettings ent : entries) {

            ContactsList cl = ((ContactsListResult) model).contactsLists.get(ent.sortOrder);

            if (cl != null) {
                ent.label = cl.getContactList().get(ent.limit).getPhoneVoiceNumber();
            }
        }

        adapter = new ContactsGridAdapter(this, entries, listView);
        adapter.listener = this;
        listView.setAdapter(adapter);

        editButton = (Button) findViewById(R.id.btnEdit);
        // When editing is disabled, saveButton and cancelButton are never looked up and stay null.
        if (!AppPreferences.getDetails().isContactListEditable()) {
            editButton.setVisibility(View.GONE);
        } else {
            editButton.setOnClickListener(new OldStyleContactsEditClickListener(this));

            // Save and cancel stay hidden until edit mode is entered.
            saveButton = (Button) findViewById(R.id.btnSave);
            saveButton.setVisibility(View.GONE);
            saveButton.setOnClickListener(new OldStyleContactsViewClickListener(this));
            cancelButton = (Button) findViewById(R.id.btnCancel);
            cancelButton.setOnClickListener(new OldStyleContactsResetClickListener(this));
            cancelButton.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the given lists to the server; a successful save triggers requestRefresh through
     * transform.
     */
    public final void submitContacts(ArrayList<ContactsList> candidates) {
        ContactsSaveTask st = new ContactsSaveTask(candidates);
        requestSender.execute(st, true);
    }

    /**
     * checked true moves the row up, false moves it down. A list-title neighbour blocks the move.
     * A heading neighbour gives newPosition -1, which toggles the contact's selected flag instead
     * of moving it.
     */
    @Override
    public void onCheckedChanged(int position, boolean checked) {

        if (XmobileApplication.session.isDebugMode())
            new StringBuilder().append("onChangeContact Pos=").append(position).append(" mode=").append(checked ? "Up" : "Down").toString();

        ContactSettings ent = entries.get(position);

        int newPosition;

        ContactSettings ent2;

        if (checked) {
            // Up

            ent2 = entries.get(position - 1);

            if (ent2.filterText != null) return;

            if (ent2.sortByName) newPosition = -1;
            else newPosition = position - 1;

        } else {
            // Down

            if (position == entries.size() - 1) {
				/*
				 * Cannot move further down
				 */
                return;
            }

            ent2 = entries.get(position + 1);

            if (ent2.filterText != null) return;

            if (ent2.sortByName) newPosition = -1;
            else newPosition = position + 1;

        }

        if (XmobileApplication.session.isDebugMode())
            new StringBuilder().append("onChangeContact from=").append(position).append(" to=").append(newPosition).toString();

        if (adapter != null) {

            // Update contact lists

            ContactsListResult res = (ContactsListResult) model;

            for (ContactsList entry : res.contactsLists) {

                // Finds the row's contact list by its name and then the contact by its id
                // (sortKey).
                if (ObjectsCompat.equals(entry.getName(), ent.title)) {

                    // Got it

                    List<ContactListContact> cl = entry.getContactList();

                    for (int j = 0; j < cl.size(); j++) {

                        ContactListContact ce = cl.get(j);

                        if (ObjectsCompat.equals(ce.getId(), ent.sortKey)) {

                            int k;

                            if (newPosition != -1) {

                                for (k = 0; k < cl.size(); ++k) {

                                    ContactListContact ce2 = cl.get(k);

                                    if (ObjectsCompat.equals(ce2.getId(), ent2.sortKey)) break;
                                }

                                // Neighbour not found: move to the top
                                if (k >= cl.size()) k = 0;

                                ce = cl.get(j);

                                // k is the neighbour's index before the removal. Moving down from
                                // j = 2 with the neighbour at k = 3: after removal the neighbour
                                // is at 2, and inserting at 3 places the contact after it. Moving
                                // up, k = j - 1 puts it just before the neighbour.
                                cl.remove(j);
                                cl.add(k, ce);

                            } else {

                                // Crossing the heading upward selects the contact; crossing it
                                // downward unselects it.
                                if (checked) ce.setSelected(true);
                                else ce.setSelected(false);
                            }

                            break;
                        }
                    }
                    break;
                }
            }
        }

        // Only the local copy in model changes here; the server gets it through submitContacts.
        rebuildEntries();
        listView.invalidateViews();

        // Get selection in sync

        for (int i = 0; i < entries.size(); ++i) {

            ent2 = entries.get(i);

            // Finds the moved contact's row again by list index and id, skipping title and heading
            // rows, and scrolls so about four rows stay above it.
            if (ent2.sortOrder != ent.sortOrder || !ObjectsCompat.equals(ent2.sortKey, ent.sortKey)
                    || ent2.filterText != null || ent2.sortByName) continue;

            listView.setSelection(i - 4);
            break;
        }
    }

    @Override
    public RequestTask transform(RequestTask rt) {

        if (XmobileApplication.session.isDebugMode()) {
            new StringBuilder().append("onActionDone ").append(rt.getClass().toString()).toString();
        }

        /*
         * A saved contact list results in a request of new contacts data.
		 */
        if (rt instanceof ContactsSaveTask) {

            // Reloads from the server so the rows reflect what was stored.
            requestRefresh();
        }

        if (rt instanceof ContactsTask) {

            ContactsTask st = (ContactsTask) rt;

            // Update result list

            model = st.getResult();

            rebuildEntries();
            listView.invalidateViews();
        }

        // Do not attach new request tasks
        return null;
    }

    @Override
    public void onTaskResult(RequestTask rt) {
    }


}
