/*
 * Fetches one contact's holiday info through ContactIntentService and waits for the HolidayResult
 * event. Later, in onAction, it opens AlarmObjectContactDetailActivity with that result. execute
 * sets owner and, when registered is true, registers on the default EventBus before the request is
 * queued. onResult stores the result and calls deliver.
 */
package app.task;

import android.content.Intent;

import app.response.parcel.HolidayResult;

import eu.dorrivik.service2.model.ContactsList;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;
import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectContactDetailActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fetches holiday info for one contact. The contact lists and list id given here are passed on to
 * the detail screen unchanged.
 */
public class ContactHolidaysTask extends RequestTask<HolidayResult> {

    public final String contactId;
    public ArrayList<ContactsList> contacts;
    /**
     * Sent unchanged as the contacts_list_id extra, and still null if the one-argument constructor
     * was used.
     */
    public String contactsListId;

    /**
     * With this constructor, the contacts_list and contacts_list_id extras are sent as null.
     */
    public ContactHolidaysTask(String contactId) {
        this.contactId = contactId;
    }

    public ContactHolidaysTask(String contactId, ArrayList<ContactsList> contactsLists, String contactsListId) {
        this.contactId = contactId;
        this.contacts = contactsLists;
        this.contactsListId = contactsListId;
    }

    @Override
    public void execute(RequestCallback c) {
        owner = c;
        if (registered) EventBus.getDefault().register(this);
        ContactIntentService.enqueueGetHolidayInfo(c.context, contactId);
    }

    @Override
    public void onAction() {
        // If contacts are disabled for the session, or the task was made without the contact lists
        // that screen shows, the result is dropped and no screen opens.
        if (XmobileApplication.session.isContactsVisible() && contacts != null) {
            Intent intent = new Intent(getContext(), AlarmObjectContactDetailActivity.class);
            // The fetched HolidayResult is attached first, then the lists and the list id go in
            // under the keys "contacts_list" and "contacts_list_id".
            putModel(intent, getResult());
            intent.putParcelableArrayListExtra("contacts_list", contacts);
            intent.putExtra("contacts_list_id", contactsListId);
            // The activity is started from the task's context, which goes through the owner set in
            // execute.
            getContext().startActivity(intent);
        }
    }

    @Subscribe
    public void onResult(HolidayResult result) {
        setResult(result);
        deliver();
    }

}
