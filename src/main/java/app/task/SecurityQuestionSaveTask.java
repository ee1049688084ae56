package app.task;

import app.response.parcel.SecurityQuestionResult;

import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SecurityQuestionSaveTask extends RequestTask<SecurityQuestionResult> {

    public final String contactId;
    /**
     * Sent together with the contact id.
     */
    public final String memberId;

    public SecurityQuestionSaveTask(String contactId, String memberId) {
        this.contactId = contactId;
        this.memberId = memberId;
    }

    @Override
    public void execute(RequestCallback callback) {
        this.owner = callback;
        if (registered) EventBus.getDefault().register(this);
        // Enqueued with the callback's context.
        ContactIntentService.enqueueSetSecurityQuestion(callback.context, contactId, memberId);
    }

    @Subscribe
    public void onResult(SecurityQuestionResult result) {
        setResult(result);
        deliver();
    }
}
