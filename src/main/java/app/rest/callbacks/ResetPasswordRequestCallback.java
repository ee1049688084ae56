/*
 * Posts the outcome of a reset-password request call as one ResetPasswordRequestResult on the
 * default EventBus. Error replies are parsed by AppRestService.getErrorResult. 2xx replies pass
 * the whole Response, body included, to the result, and failures give -1 and the Throwable. The
 * callback stores nothing, so its results depend only on the arguments it receives.
 */
package app.rest.callbacks;

import app.response.parcel.ResetPasswordRequestResult;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts one ResetPasswordRequestResult for each outcome of an AppRestResult call.
 */
public class ResetPasswordRequestCallback implements Callback<AppRestResult> {

    public ResetPasswordRequestCallback(AuthenticationIntentService authenticationIntentService) {
    }

    @Override
    public void onFailure(Call<AppRestResult> call, Throwable throwable) {
        // -1 marks a failure with no HTTP status; the throwable carries the cause.
        ResetPasswordRequestResult resetPasswordRequestResult = new ResetPasswordRequestResult(-1, throwable);
        EventBus.getDefault().post(resetPasswordRequestResult);
    }

    @Override
    public void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        ResetPasswordRequestResult resetPasswordRequestResult;
        // errorBody is non-null only for non-2xx replies, so exactly one of the two builders runs.
        if (response.errorBody() != null)
            resetPasswordRequestResult = AppRestService.getErrorResult(ResetPasswordRequestResult.class, response);
        else
            resetPasswordRequestResult = new ResetPasswordRequestResult(response);
        EventBus.getDefault().post(resetPasswordRequestResult);
    }
}
