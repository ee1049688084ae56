/*
 * Queues a save of one contact member through the contact service and passes the
 * ContactMemberSaveResult event on through deliver.
 */
package app.task;

import app.response.parcel.ContactMemberSaveResult;

import eu.dorrivik.service2.request.SetObjectContactMemberRequest;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ContactMemberSaveTask extends RequestTask {

    public final SetObjectContactMemberRequest request;

    public ContactMemberSaveTask(SetObjectContactMemberRequest request) {
        this.request = request;
    }

    @Override
    public void execute(RequestCallback callback) {
        this.owner = callback;
        // Subscribing before queueing the request means an early result event is not missed.
        if (registered) EventBus.getDefault().register(this);
        ContactIntentService.enqueueSetContactMember(callback.context, request);
    }

    /**
     * Returns the request object given to the constructor, the same one execute queued.
     */
    public SetObjectContactMemberRequest getRequest() {
        return request;
    }

    @Subscribe
    public void onResult(ContactMemberSaveResult result) {
        setResult(result);
        deliver();
    }
}
