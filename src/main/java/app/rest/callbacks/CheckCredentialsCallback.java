/*
 * Reports the result of a credentials check as a CheckCredentialsResult on the default EventBus.
 * Each of the three outcomes (transport failure, HTTP error, success) ends in exactly one post at
 * the end of its method.
 */
package app.rest.callbacks;

import app.response.parcel.CheckCredentialsResult;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.CheckCredentialsResponse;
import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckCredentialsCallback implements Callback<CheckCredentialsResponse> {

    public CheckCredentialsCallback(AuthenticationIntentService authenticationIntentService) {
    }

    @Override
    public void onFailure(Call<CheckCredentialsResponse> call, Throwable throwable) {
        // -1 marks a call that produced no HTTP reply, which keeps it apart from real status
        // codes, since those are positive.
        CheckCredentialsResult checkCredentialsResult = new CheckCredentialsResult(-1, throwable);
        EventBus.getDefault().post(checkCredentialsResult);
    }

    @Override
    public void onResponse(Call<CheckCredentialsResponse> call, Response<CheckCredentialsResponse> response) {
        CheckCredentialsResult checkCredentialsResult;
        // A non-null errorBody means a non-2xx status. getErrorResult is given the result class so
        // it can build the matching type.
        if (response.errorBody() != null)
            checkCredentialsResult = AppRestService.getErrorResult(CheckCredentialsResult.class, response);
        else {
            checkCredentialsResult = new CheckCredentialsResult(response.code(), response.message());
            // On success the body is the parsed CheckCredentialsResponse. It is set after
            // construction, while the status fields come from code and message.
            checkCredentialsResult.checkCredentialsResponse = response.body();
        }
        EventBus.getDefault().post(checkCredentialsResult);
    }
}
