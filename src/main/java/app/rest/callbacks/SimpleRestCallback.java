package app.rest.callbacks;

import app.response.parcel.SimpleRestResult;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.AppRestService;
import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts a SimpleRestResult with only the code and message for a Void call.
 */
public class SimpleRestCallback implements Callback<Void> {

    public SimpleRestCallback(AuthenticationIntentService authenticationIntentService) {
    }

    @Override
    public void onFailure(Call<Void> call, Throwable throwable) {
        // -1 separates a failure with no reply from real HTTP statuses.
        SimpleRestResult simpleRestResult = new SimpleRestResult(-1, throwable);
        EventBus.getDefault().post(simpleRestResult);
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        SimpleRestResult simpleRestResult;
        // errorBody is non-null exactly when the reply is non-2xx.
        if (response.errorBody() != null)
            simpleRestResult = AppRestService.getErrorResult(SimpleRestResult.class, response);
        else
            simpleRestResult = new SimpleRestResult(response.code(), response.message());
        EventBus.getDefault().post(simpleRestResult);
    }
}
