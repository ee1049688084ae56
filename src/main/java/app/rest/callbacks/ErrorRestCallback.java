package app.rest.callbacks;

import app.response.parcel.ErrorRestResult;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.AppRestService;
import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts an ErrorRestResult for every outcome of a Void call; only the status and message are kept.
 */
public class ErrorRestCallback implements Callback<Void> {

    public ErrorRestCallback(AuthenticationIntentService authenticationIntentService) {
    }

    @Override
    public void onFailure(Call<Void> call, Throwable throwable) {
        // Code -1 stands for "no HTTP reply"; the throwable holds the cause.
        ErrorRestResult errorRestResult = new ErrorRestResult(-1, throwable);
        EventBus.getDefault().post(errorRestResult);
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        ErrorRestResult errorRestResult;
        // The error branch is taken for any non-2xx reply.
        if (response.errorBody() != null)
            errorRestResult = AppRestService.getErrorResult(ErrorRestResult.class, response);
        else
            errorRestResult = new ErrorRestResult(response.code(), response.message());
        EventBus.getDefault().post(errorRestResult);
    }
}
