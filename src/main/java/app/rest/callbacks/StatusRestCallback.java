package app.rest.callbacks;

import app.response.parcel.StatusRestResult;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.AppRestService;
import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts a StatusRestResult carrying only the HTTP code and message, because the call returns no
 * body.
 */
public class StatusRestCallback implements Callback<Void> {

    public StatusRestCallback(AuthenticationIntentService authenticationIntentService) {
    }

    @Override
    public void onFailure(Call<Void> call, Throwable throwable) {
        // -1 tells a transport failure apart from any real HTTP status.
        StatusRestResult statusRestResult = new StatusRestResult(-1, throwable);
        EventBus.getDefault().post(statusRestResult);
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        StatusRestResult statusRestResult;
        // errorBody is set only for non-2xx replies.
        if (response.errorBody() != null)
            statusRestResult = AppRestService.getErrorResult(StatusRestResult.class, response);
        else
            statusRestResult = new StatusRestResult(response.code(), response.message());
        EventBus.getDefault().post(statusRestResult);
    }
}
