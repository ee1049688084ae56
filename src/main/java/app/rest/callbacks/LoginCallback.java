/*
 * Handles the outcome of a login call that returns no body. It first records in the application
 * object whether a redirect is pending, then posts a LoginResult on the default EventBus. An error
 * reply is turned into a LoginResult by AppRestService.getErrorResult. Any other reply is wrapped
 * whole, and a transport failure carries -1 and the Throwable. Because the flag is always written
 * before the post, subscribers reading it while handling the event see the new value.
 */
package app.rest.callbacks;

import app.response.parcel.LoginResult;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.AppRestService;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides posting a LoginResult, this sets the application's pending-redirect flag
 * according to the outcome.
 */
public class LoginCallback implements Callback<Void> {

    /**
     * Kept only to reach the application context when a reply or failure arrives.
     */
    public final AuthenticationIntentService service;

    public LoginCallback(AuthenticationIntentService service) {
        this.service = service;
    }

    @Override
    public void onFailure(Call<Void> call, Throwable throwable) {
        // Throws ClassCastException unless the application class is XmobileApplication. A failure
        // with no reply sets the redirect flag, the same as success.
        XmobileApplication xmobileApplication = (XmobileApplication) service.getApplicationContext();
        xmobileApplication.setPendingRedirect(true);
        LoginResult loginResult = new LoginResult(-1, throwable);
        EventBus.getDefault().post(loginResult);
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        LoginResult loginResult;
        XmobileApplication xmobileApplication = (XmobileApplication) service.getApplicationContext();
        if (response.errorBody() != null) {
            // Only a non-2xx reply clears the flag. It is updated before posting, so the flag
            // already holds its new value when the event goes out.
            xmobileApplication.setPendingRedirect(false);
            loginResult = AppRestService.getErrorResult(LoginResult.class, response);
        } else {
            xmobileApplication.setPendingRedirect(true);
            loginResult = new LoginResult(response);
        }
        EventBus.getDefault().post(loginResult);
    }
}
