package app.task;

import app.response.parcel.StatusResult;

import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ContactInviteTask extends RequestTask {

    public final String objectId;
    public final String name;
    public final String phoneNumber;
    public final String email;
    public final String address;
    /**
     * Passed with the other fields unchanged to the invite request.
     */
    public final AlarmObjectDetails details;

    public ContactInviteTask(String objectId, String name, String phoneNumber, String email, String address, AlarmObjectDetails details) {
        this.objectId = objectId;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.address = address;
        this.details = details;
    }

    @Override
    public void execute(RequestCallback callback) {
        // The owner is set first, because getContext() is used for the enqueue below.
        this.owner = callback;
        if (registered) EventBus.getDefault().register(this);
        // The request is queued and returns at once; the reply arrives later through onResult.
        ContactIntentService.enqueueInvitePerson(getContext(), objectId, name, phoneNumber, email, address, details);
    }

    @Subscribe
    public void onResult(StatusResult result) {
        setResult(result);
        deliver();
    }
}
