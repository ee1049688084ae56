/*
 * Queues revoking the invite of one contact through ContactIntentService and completes when a
 * ContactInviteRevokeResult event arrives on the default EventBus. It subscribes only when
 * registered is true, and onResult stores the result before calling deliver.
 */
package app.task;

import app.response.parcel.ContactInviteRevokeResult;

import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ContactInviteRevokeTask extends RequestTask {

    public final String contactId;

    public ContactInviteRevokeTask(String contactId) {
        this.contactId = contactId;
    }

    @Override
    public void execute(RequestCallback callback) {
        // The owner is set before getContext() is used for the enqueue.
        this.owner = callback;
        if (registered) EventBus.getDefault().register(this);
        // Only the contact id is sent, to revoke its invite.
        ContactIntentService.enqueueRevokeInvite(getContext(), contactId);
    }

    @Subscribe
    public void onResult(ContactInviteRevokeResult result) {
        setResult(result);
        deliver();
    }
}
