/*
 * Asks the contact service for security info for the given app type. The matching
 * SecurityInfoResult from the default EventBus is stored and delivered to the callback that
 * execute kept.
 */
package app.task;

import app.response.parcel.SecurityInfoResult;

import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SecurityInfoTask extends RequestTask<SecurityInfoResult> {

    /**
     * Sent unchanged with the request and read when execute runs.
     */
    public String appType;

    public SecurityInfoTask(String appType) {
        this.appType = appType;
    }

    @Override
    public void execute(RequestCallback callback) {
        // The callback is stored before the request is enqueued, so it is in place before any
        // reply.
        this.owner = callback;
        if (registered) EventBus.getDefault().register(this);
        ContactIntentService.enqueueGetSecurityInfo(callback.context, appType);
    }

    @Subscribe
    public void onResult(SecurityInfoResult result) {
        setResult(result);
        deliver();
    }
}
