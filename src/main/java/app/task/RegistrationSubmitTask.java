/*
 * Submits a registration with a user id, password and captcha. After the result, it moves from the
 * current screen to the registration-submitted screen and passes the user id along.
 */
package app.task;

import android.app.Activity;
import android.content.Intent;

import app.response.parcel.RegisterResult;

import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;
import eu.quatelor.x_mobileapp.ui.account.register.RegistrationSubmittedActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RegistrationSubmitTask extends RequestTask {

    /**
     * These fields are public and mutable. onAction reads userId again, so a change made after
     * execute shows on the next screen but not in the request.
     */
    public String userId;
    public String password;
    public String captcha;

    public RegistrationSubmitTask(String userId, String password, String captcha) {
        this.userId = userId;
        this.password = password;
        this.captcha = captcha;
    }

    @Override
    public void execute(RequestCallback callback) {
        this.owner = callback;
        if (registered) EventBus.getDefault().register(this);
        // The captcha is sent with the user id and password in a single request.
        AuthenticationIntentService.register(getContext(), userId, password, captcha);
    }

    @Override
    public void onAction() {
        // show the registration submitted screen
        Intent intent = new Intent(getContext(), RegistrationSubmittedActivity.class);
        intent.putExtra("param_extra_user_id", userId);
        // Only with an Activity context is the new screen started and the current Activity
        // finished; any other context leads to nothing.
        if (getContext() instanceof Activity) {
            getContext().startActivity(intent);
            ((Activity) getContext()).finish();
        }
    }

    @Subscribe
    public void onResult(RegisterResult result) {
        setResult(result);
        deliver();
    }
}
