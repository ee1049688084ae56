/*
 * Saves contact lists through ContactIntentService, after setting each contact's sort value to its
 * place in its list. The response comes back as a ContactsSaveResult event and goes on to deliver.
 */
package app.task;

import app.response.parcel.ContactsSaveResult;

import eu.dorrivik.service2.model.ContactListContact;
import eu.dorrivik.service2.model.ContactsList;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ContactsSaveTask extends RequestTask {

    public final ArrayList<ContactsList> contactsLists;

    public ContactsSaveTask(ArrayList<ContactsList> contactsLists) {
        this.contactsLists = contactsLists;
    }

    @Override
    public void execute(RequestCallback c) {
        owner = c;
        if (registered) EventBus.getDefault().register(this);
        for (ContactsList contactsList : contactsLists) {
            // Numbering starts again at 0 for each list, so a list of three contacts gets 0, 1 and
            // 2. The contact objects passed in are changed before they are sent.
            int sort = 0;
            for (ContactListContact clc : contactsList.getContactList()) {
                clc.setSort(sort);
                sort++;
            }
        }
        ContactIntentService.enqueueSetContactLists(c.context, contactsLists);
    }

    @Subscribe
    public void onResult(ContactsSaveResult result) {
        setResult(result);
        deliver();
    }

}
