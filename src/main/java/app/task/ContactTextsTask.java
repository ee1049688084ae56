/*
 * Fetches contact texts through the permission service. The reply arrives as a ContactTextsResult
 * on the default EventBus, and onResult hands it to the owner that execute stored.
 */
package app.task;

import app.response.parcel.ContactTextsResult;

import eu.quatelor.x_mobileapp.services.apprest.PermissionIntentService;

import org.greenrobot.eventbus.EventBus;

public class ContactTextsTask extends RequestTask<ContactTextsResult> {

    @Override
    public void execute(RequestCallback c)
    {
        // The owner is set first, so deliver has a target when the reply comes.
        owner = c;
        if (isRegistered()) {
            EventBus.getDefault().register(this);
        }
        // Only the context is passed to the service.
        PermissionIntentService.startGetObjectContactTexts(c.context);
    }

    /**
     * The result is stored before deliver reads it.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onResult(ContactTextsResult result) {
        setResult(result);
        deliver();
    }



}
