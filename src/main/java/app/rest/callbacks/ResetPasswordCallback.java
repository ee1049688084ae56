/*
 * Reports the outcome of a reset-password call as one ResetPasswordResult on the default EventBus.
 * Error replies go through AppRestService.getErrorResult. 2xx replies give the code and status
 * message, so a 200 reply yields code 200. Transport failures give -1 with the Throwable. The
 * service argument is ignored and no fields exist, so one instance can serve any number of calls.
 */
package app.rest.callbacks;

import app.response.parcel.ResetPasswordResult;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.AppRestService;
import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts a ResetPasswordResult with only the code and message for a Void call.
 */
public class ResetPasswordCallback implements Callback<Void> {

    public ResetPasswordCallback(AuthenticationIntentService authenticationIntentService) {
    }

    @Override
    public void onFailure(Call<Void> call, Throwable throwable) {
        // -1 separates a failure with no reply from real HTTP statuses.
        ResetPasswordResult resetPasswordResult = new ResetPasswordResult(-1, throwable);
        EventBus.getDefault().post(resetPasswordResult);
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        ResetPasswordResult resetPasswordResult;
        // errorBody is non-null exactly when the reply is non-2xx.
        if (response.errorBody() != null)
            resetPasswordResult = AppRestService.getErrorResult(ResetPasswordResult.class, response);
        else
            resetPasswordResult = new ResetPasswordResult(response.code(), response.message());
        EventBus.getDefault().post(resetPasswordResult);
    }
}
