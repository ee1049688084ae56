/*
 * Posts one SetCredentialsResult on the default EventBus for each outcome of a set-credentials
 * call. Error replies are built by AppRestService.getErrorResult, 2xx replies keep their code and
 * message, and transport failures give -1 with the Throwable. Subscribers can tell the three cases
 * apart by the code.
 */
package app.rest.callbacks;

import app.response.parcel.SetCredentialsResult;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.AppRestService;
import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Void call has no body, so the result carries only HTTP code and message.
 */
public class SetCredentialsCallback implements Callback<Void> {

    /**
     * The service argument is not stored. The callback has no fields, so each result depends only
     * on the Response or Throwable it is given.
     */
    public SetCredentialsCallback(AuthenticationIntentService authenticationIntentService) {
    }

    @Override
    public void onFailure(Call<Void> call, Throwable throwable) {
        // -1 marks a failure before any HTTP status was received.
        SetCredentialsResult setCredentialsResult = new SetCredentialsResult(-1, throwable);
        EventBus.getDefault().post(setCredentialsResult);
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        SetCredentialsResult setCredentialsResult;
        // Non-2xx replies are parsed by the shared error helper instead.
        if (response.errorBody() != null)
            setCredentialsResult = AppRestService.getErrorResult(SetCredentialsResult.class, response);
        else
            setCredentialsResult = new SetCredentialsResult(response.code(), response.message());
        EventBus.getDefault().post(setCredentialsResult);
    }
}
