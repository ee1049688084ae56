/*
 * Fetches the current security question. execute stores the callback and enqueues the request, and
 * the GetSecurityQuestionResult that arrives on the default EventBus goes through setResult and
 * then deliver.
 */
package app.task;

import app.response.parcel.GetSecurityQuestionResult;

import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SecurityQuestionTask extends RequestTask<GetSecurityQuestionResult> {

    public boolean alwaysShow;

    @Override
    public void execute(RequestCallback callback) {
        // The owner is stored before the bus step and the enqueue, so a reply finds it set.
        this.owner = callback;
        if (registered) EventBus.getDefault().register(this);
        // Only the context goes to the service; nothing from this task is sent.
        ContactIntentService.enqueueGetSecurityQuestion(callback.context);
    }

    @Subscribe
    public void onResult(GetSecurityQuestionResult result) {
        // Stores the security question reply before delivering.
        setResult(result);
        deliver();
    }
}
