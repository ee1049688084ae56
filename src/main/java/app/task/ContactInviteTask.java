/*
 * Queues an invite for one contact through ContactIntentService, sending all six constructor
 * values as given, and completes when a ContactInviteResult event arrives on the default EventBus.
 * Every field is final, so one task describes exactly one invite. execute sets owner, registers
 * when registered is true, and enqueues; onResult stores the result and calls deliver.
 */
package app.task;

import app.response.parcel.ContactInviteResult;

import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ContactInviteTask extends RequestTask {

    public final String contactId;
    public final String contactName;
    public final String fromName;
    public final String contactEmail;
    public final String comment;
    /**
     * Passed with the other fields unchanged to the invite request.
     */
    public final AlarmObjectDetails details;

    /**
     * No argument is checked here, so null values go on to the enqueue call as they are.
     */
    public ContactInviteTask(String contactId, String contactName, String fromName, String contactEmail, String comment, AlarmObjectDetails details) {
        this.contactId = contactId;
        this.contactName = contactName;
        this.fromName = fromName;
        this.contactEmail = contactEmail;
        this.comment = comment;
        this.details = details;
    }

    @Override
    public void execute(RequestCallback callback) {
        // The owner is set first, because getContext() is used for the enqueue below.
        this.owner = callback;
        if (registered) EventBus.getDefault().register(this);
        // The request is queued and returns at once; the reply arrives later through onResult.
        ContactIntentService.enqueueInvitePerson(getContext(), contactId, contactName, fromName, contactEmail, comment, details);
    }

    @Subscribe
    public void onResult(ContactInviteResult result) {
        setResult(result);
        deliver();
    }
}
