/*
 * Resets the registration request to obtain a captcha. Once the result has been delivered, it
 * opens the registration screen with the captcha image.
 */
package app.task;

import android.content.Intent;

import app.response.parcel.RegisterRequestResult;

import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;
import eu.quatelor.x_mobileapp.ui.account.register.RegisterActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CaptchaRegisterTask extends RequestTask<RegisterRequestResult> {

    @Override
    public void execute(RequestCallback callback) {
        this.owner = callback;
        // Subscribing before the service call lets the result event reach onResult.
        if (registered) EventBus.getDefault().register(this);
        AuthenticationIntentService.resetRegisterRequest(getContext());
    }

    @Override
    public void onAction() {
        // open the registration screen with the received captcha
        Intent intent = new Intent(getContext(), RegisterActivity.class);
        // The image is read from the stored result, so onAction only makes sense after onResult
        // has stored one.
        intent.putExtra("captcha_image", getResult().getCaptchaImage());
        getContext().startActivity(intent);
    }

    @Subscribe
    public void onResult(RegisterRequestResult result) {
        setResult(result);
        deliver();
    }
}
