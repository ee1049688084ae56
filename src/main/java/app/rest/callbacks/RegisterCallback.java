/*
 * Turns each outcome of a register call into one RegisterResult on the default EventBus. Replies
 * with an error body are built by AppRestService.getErrorResult, other replies keep their code and
 * message, and failures carry -1 and the Throwable.
 */
package app.rest.callbacks;

import app.response.parcel.RegisterResult;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.AppRestService;
import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts a RegisterResult for every outcome of a Void call; only the status and message are kept.
 */
public class RegisterCallback implements Callback<Void> {

    /**
     * The service argument is not stored. The callback has no fields, so nothing carries over
     * between calls.
     */
    public RegisterCallback(AuthenticationIntentService authenticationIntentService) {
    }

    @Override
    public void onFailure(Call<Void> call, Throwable throwable) {
        // Code -1 stands for "no HTTP reply"; the throwable holds the cause.
        RegisterResult registerResult = new RegisterResult(-1, throwable);
        EventBus.getDefault().post(registerResult);
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        RegisterResult registerResult;
        // The error branch is taken for any non-2xx reply.
        if (response.errorBody() != null)
            registerResult = AppRestService.getErrorResult(RegisterResult.class, response);
        else
            registerResult = new RegisterResult(response.code(), response.message());
        EventBus.getDefault().post(registerResult);
    }
}
