/*
 * Handles the outcome of a logout call that has no body and posts one LogoutResult on the default
 * EventBus for it. Only a 2xx reply touches shared state, by clearing the application's
 * pending-redirect flag. Error replies go through AppRestService.getErrorResult, and transport
 * failures carry -1 and the Throwable. The stored service is used only to reach the application
 * context on that 2xx path.
 */
package app.rest.callbacks;

import app.response.parcel.LogoutResult;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.AppRestService;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts a LogoutResult; a 2xx reply also clears the application's pending-redirect flag.
 */
public class LogoutCallback implements Callback<Void> {

    public final AuthenticationIntentService service;

    public LogoutCallback(AuthenticationIntentService service) {
        this.service = service;
    }

    @Override
    public void onFailure(Call<Void> call, Throwable throwable) {
        // A failure with no reply leaves the pending-redirect flag unchanged.
        LogoutResult logoutResult = new LogoutResult(-1, throwable);
        EventBus.getDefault().post(logoutResult);
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        LogoutResult logoutResult;
        // A non-2xx reply also leaves the flag as it was.
        if (response.errorBody() != null)
            logoutResult = AppRestService.getErrorResult(LogoutResult.class, response);
        else {
            // The cast fails unless the application is an XmobileApplication. The flag is cleared
            // before the event is posted.
            XmobileApplication xmobileApplication = (XmobileApplication) service.getApplicationContext();
            xmobileApplication.setPendingRedirect(false);
            // The whole Response goes into the result here, not just its code and message as in
            // several sibling callbacks.
            logoutResult = new LogoutResult(response);
        }
        EventBus.getDefault().post(logoutResult);
    }
}
