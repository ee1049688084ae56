package app.task;

import android.app.Activity;

import app.response.parcel.SetCredentialsResult;

import eu.dorrivik.service2.response.Credential;
import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class CredentialsSaveTask extends RequestTask {

    public final String userId;
    public final ArrayList<Credential> credentials;
    public final String password;

    /**
     * The credentials list is kept as given, not copied here.
     */
    public CredentialsSaveTask(String userId, ArrayList<Credential> credentials, String password) {
        this.userId = userId;
        this.credentials = credentials;
        this.password = password;
    }

    @Override
    public void execute(RequestCallback callback) {
        this.owner = callback;
        if (registered) EventBus.getDefault().register(this);
        // User id, credential list and password are all sent in one request.
        AuthenticationIntentService.setCredentials(getContext(), userId, credentials, password);
    }

    /**
     * Closes the screen on success, but only when the context is an Activity.
     */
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
