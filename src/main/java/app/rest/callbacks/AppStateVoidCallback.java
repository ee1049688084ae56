package app.rest.callbacks;

import app.response.parcel.RetrofitResponseResult;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.AppRestService;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides posting a RetrofitResponseResult, this sets the application's pending-redirect flag
 * according to the outcome.
 */
public class AppStateVoidCallback implements Callback<Void> {

    public final AuthenticationIntentService service;

    public AppStateVoidCallback(AuthenticationIntentService service) {
        this.service = service;
    }

    @Override
    public void onFailure(Call<Void> call, Throwable throwable) {
        // Throws ClassCastException unless the application class is XmobileApplication. A failure
        // with no reply sets the redirect flag, the same as success.
        XmobileApplication xmobileApplication = (XmobileApplication) service.getApplicationContext();
        xmobileApplication.setPendingRedirect(true);
        RetrofitResponseResult retrofitResponseResult = new RetrofitResponseResult(-1, throwable);
        EventBus.getDefault().post(retrofitResponseResult);
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        RetrofitResponseResult responseResult;
        XmobileApplication xmobileApplication = (XmobileApplication) service.getApplicationContext();
        if (response.errorBody() != null) {
            // Only a non-2xx reply clears the flag. It is updated before posting, so the flag
            // already holds its new value when the event goes out.
            xmobileApplication.setPendingRedirect(false);
            responseResult = AppRestService.getErrorResult(RetrofitResponseResult.class, response);
        } else {
            xmobileApplication.setPendingRedirect(true);
            responseResult = new RetrofitResponseResult(response);
        }
        EventBus.getDefault().post(responseResult);
    }
}
