/*
 * Requests a password reset for an e-mail address, sends the captcha with it, and delivers the
 * ResetPasswordResult.
 */
package app.task;

import app.response.parcel.ResetPasswordResult;

import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ResetPasswordTask extends RequestTask {

    public String captcha;
    public String email;

    /**
     * The constructor takes the captcha first and the e-mail second, the same order the service
     * call uses.
     */
    public ResetPasswordTask(String captcha, String email) {
        this.captcha = captcha;
        this.email = email;
    }

    @Override
    public void execute(RequestCallback callback) {
        this.owner = callback;
        // Subscribing first lets the result event reach onResult.
        if (registered) EventBus.getDefault().register(this);
        // The captcha and the e-mail address are sent together.
        AuthenticationIntentService.resetPassword(getContext(), captcha, email);
    }

    @Subscribe
    public void onResult(ResetPasswordResult result) {
        setResult(result);
        deliver();
    }
}
