/*
 * Requests the contact lists with options. execute keeps the callback as owner, may register on
 * the default EventBus and enqueues the service call. A ContactListsResult posted on that bus
 * reaches onResult, which stores it and calls deliver.
 */
package app.task;

import app.response.parcel.ContactListsResult;

import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Queues a fetch of contact lists with options and delivers the ContactListsResult event.
 */
public class ContactListsWithOptionsTask extends RequestTask<ContactListsResult> {

    public ContactListsWithOptionsTask() {

    }

    @Override
    public void execute(RequestCallback c) {
        owner = c;
        if (registered) EventBus.getDefault().register(this);
        ContactIntentService.enqueueGetWithOptions(c.context);
    }

    @Subscribe
    public void onResult(ContactListsResult result) {
        setResult(result);
        deliver();
    }

}
