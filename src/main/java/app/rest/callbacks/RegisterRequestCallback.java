/*
 * Handles the register-request call, whose typed body is AppRestResult, and posts its outcome as
 * one RegisterRequestResult on the default EventBus. Error replies are parsed by
 * AppRestService.getErrorResult. 2xx replies hand the whole Response to the result, and transport
 * failures give -1 with their cause.
 */
package app.rest.callbacks;

import app.response.parcel.RegisterRequestResult;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts one RegisterRequestResult for each outcome of an AppRestResult call.
 */
public class RegisterRequestCallback implements Callback<AppRestResult> {

    public RegisterRequestCallback(AuthenticationIntentService authenticationIntentService) {
    }

    @Override
    public void onFailure(Call<AppRestResult> call, Throwable throwable) {
        // -1 means the failure has no HTTP status; the throwable says why.
        RegisterRequestResult registerRequestResult = new RegisterRequestResult(-1, throwable);
        EventBus.getDefault().post(registerRequestResult);
    }

    @Override
    public void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        RegisterRequestResult registerRequestResult;
        // Retrofit sets errorBody only for non-2xx replies, so the else branch passes a successful
        // Response, body included, to the result constructor.
        if (response.errorBody() != null)
            registerRequestResult = AppRestService.getErrorResult(RegisterRequestResult.class, response);
        else
            registerRequestResult = new RegisterRequestResult(response);
        EventBus.getDefault().post(registerRequestResult);
    }
}
