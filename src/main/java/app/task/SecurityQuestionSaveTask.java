/*
 * Saves a security question and its answer. execute passes both to the contact service, and the
 * SetSecurityQuestionResult that EventBus later posts is stored and delivered to the owner.
 */
package app.task;

import app.response.parcel.SetSecurityQuestionResult;

import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SecurityQuestionSaveTask extends RequestTask<SetSecurityQuestionResult> {

    /**
     * Final, so one task always saves the pair it was built with; a new pair needs a new task.
     */
    public final String question;
    /**
     * Sent together with the question.
     */
    public final String answer;

    public SecurityQuestionSaveTask(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    @Override
    public void execute(RequestCallback callback) {
        this.owner = callback;
        if (registered) EventBus.getDefault().register(this);
        // Enqueued with the callback's context.
        ContactIntentService.enqueueSetSecurityQuestion(callback.context, question, answer);
    }

    @Subscribe
    public void onResult(SetSecurityQuestionResult result) {
        setResult(result);
        deliver();
    }
}
