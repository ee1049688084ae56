/*
 * Logs out through the authentication service and delivers the LogoutResult, with empty error
 * handling and an empty follow-up action.
 */
package app.task;

import app.prefs.AppPreferences;
import app.response.parcel.LogoutResult;

import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LogoutTask extends RequestTask {

    public LogoutTask() {
    }

    @Override
    public void execute(RequestCallback callback) {
        this.owner = callback;
        if (registered) EventBus.getDefault().register(this);
        // The stored session is cleared before the request is sent, so locally the user is logged
        // out even if the request fails.
        AppPreferences.getDetails().session = null;
        AuthenticationIntentService.logout(getContext());
    }

    @Subscribe
    public void onResult(LogoutResult result) {
        setResult(result);
        deliver();
    }

    @Override
    public void onError() {
    }

    @Override
    public void onAction() {
    }
}
