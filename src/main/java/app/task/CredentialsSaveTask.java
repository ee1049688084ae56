/*
 * Saves a list of credentials of one type together with a captcha. Its follow-up action closes the
 * screen that ran it.
 */
package app.task;

import android.app.Activity;

import app.response.parcel.SetCredentialsResult;

import eu.dorrivik.service2.response.Credential;
import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class CredentialsSaveTask extends RequestTask {

    public final String type;
    /**
     * The caller's list is kept without a copy, so changes made to it before execute are included
     * in the request.
     */
    public final ArrayList<Credential> credentials;
    public final String captcha;

    public CredentialsSaveTask(String type, ArrayList<Credential> credentials, String captcha) {
        this.type = type;
        this.credentials = credentials;
        this.captcha = captcha;
    }

    @Override
    public void execute(RequestCallback callback) {
        this.owner = callback;
        if (registered) EventBus.getDefault().register(this);
        // Type, credential list and captcha are all sent in one request.
        AuthenticationIntentService.setCredentials(getContext(), type, credentials, captcha);
    }

    @Override
    public void onAction() {
        // close activity
        if (getContext() instanceof Activity)
        ((Activity) getContext()).finish();
    }

    @Subscribe
    public void onResult(SetCredentialsResult result) {
        setResult(result);
        deliver();
    }

}
