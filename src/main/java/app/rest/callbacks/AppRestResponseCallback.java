package app.rest.callbacks;

import app.response.parcel.AppRestResponseResult;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts one AppRestResponseResult for each outcome of an AppRestResult call.
 */
public class AppRestResponseCallback implements Callback<AppRestResult> {

    public AppRestResponseCallback(AuthenticationIntentService authenticationIntentService) {
    }

    @Override
    public void onFailure(Call<AppRestResult> call, Throwable throwable) {
        // -1 means the failure has no HTTP status; the throwable says why.
        AppRestResponseResult appRestResponseResult = new AppRestResponseResult(-1, throwable);
        EventBus.getDefault().post(appRestResponseResult);
    }

    @Override
    public void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        AppRestResponseResult appRestResponseResult;
        if (response.errorBody() != null)
            appRestResponseResult = AppRestService.getErrorResult(AppRestResponseResult.class, response);
        else
            appRestResponseResult = new AppRestResponseResult(response);
        EventBus.getDefault().post(appRestResponseResult);
    }
}
