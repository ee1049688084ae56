/*
 * Sends a reset-password request that carries the captcha. Once the ResetPasswordRequestResult is
 * stored and delivered, onAction opens the reset screen with the captcha image from the reply and
 * the user name. onAction depends on onResult having run first, since it reads getResult.
 */
package app.task;

import android.app.Activity;
import android.content.Intent;

import app.response.parcel.ResetPasswordRequestResult;

import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;
import eu.quatelor.x_mobileapp.ui.account.resetpassword.ResetPasswordActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ResetPasswordRequestTask extends RequestTask {

    /**
     * The value that execute passes to the authentication service.
     */
    public String captcha;
    /**
     * Only the captcha is sent; user goes to the next screen.
     */
    public String user;

    public ResetPasswordRequestTask(String captcha, String user) {
        this.captcha = captcha;
        this.user = user;
    }

    @Override
    public void execute(RequestCallback callback) {
        this.owner = callback;
        if (registered) EventBus.getDefault().register(this);
        AuthenticationIntentService.resetPasswordRequest(getContext(), captcha);
    }

    @Override
    public void onAction() {
        // open the reset password screen with the received captcha
        Intent intent = new Intent(getContext(), ResetPasswordActivity.class);
        // Requires the result to be set, since the captcha image comes from the reply.
        intent.putExtra("captcha_image", getResult().getCaptchaImage());
        // Extras are looked up by key, so the receiving screen must use these same names.
        intent.putExtra("user", user);
        // Opens the screen and finishes the current one only for an Activity context; otherwise
        // nothing happens.
        if (getContext() instanceof Activity) {
            // The current screen is finished after the new one starts, so Back from the reset
            // screen does not return to it.
            getContext().startActivity(intent);
            ((Activity) getContext()).finish();
        }
    }

    @Subscribe
    public void onResult(ResetPasswordRequestResult result) {
        setResult(result);
        deliver();
    }
}
