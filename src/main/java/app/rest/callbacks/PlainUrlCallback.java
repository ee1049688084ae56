package app.rest.callbacks;

import app.response.parcel.PlainUrlResult;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.AppRestService;
import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Void call has no body, so the result carries only HTTP code and message.
 */
public class PlainUrlCallback implements Callback<Void> {

    public PlainUrlCallback(AuthenticationIntentService authenticationIntentService) {
    }

    @Override
    public void onFailure(Call<Void> call, Throwable throwable) {
        // -1 marks a failure before any HTTP status was received.
        PlainUrlResult plainUrlResult = new PlainUrlResult(-1, throwable);
        EventBus.getDefault().post(plainUrlResult);
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        PlainUrlResult plainUrlResult;
        // Non-2xx replies are parsed by the shared error helper instead.
        if (response.errorBody() != null)
            plainUrlResult = AppRestService.getErrorResult(PlainUrlResult.class, response);
        else
            plainUrlResult = new PlainUrlResult(response.code(), response.message());
        EventBus.getDefault().post(plainUrlResult);
    }
}
