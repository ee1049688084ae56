/*
 * Maps the three outcomes of a security-question request (transport failure, HTTP error, success)
 * onto GetSecurityQuestionResult events. Each handler posts exactly one event per call as its last
 * step.
 */
package app.rest.callbacks;

import app.response.parcel.GetSecurityQuestionResult;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.GetSecurityQuestionResponse;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Delivers the fetched security question as a GetSecurityQuestionResult on the default event
 * bus.
 */
public class SecurityQuestionCallback implements Callback<GetSecurityQuestionResponse> {

    public SecurityQuestionCallback(ContactIntentService contactIntentService) {
    }

    @Override
    public void onFailure(Call<GetSecurityQuestionResponse> call, Throwable throwable) {
        // -1 is the code for a call with no HTTP reply. The throwable is carried along for
        // subscribers.
        GetSecurityQuestionResult eventResponse = new GetSecurityQuestionResult(-1, throwable);
        EventBus.getDefault().post(eventResponse);
    }

    @Override
    public void onResponse(Call<GetSecurityQuestionResponse> call, Response<GetSecurityQuestionResponse> response) {
        GetSecurityQuestionResult eventResponse;
        // A non-null errorBody means the server answered with a non-2xx status, and the helper
        // builds the result from that response.
        if (response.errorBody() != null)
            eventResponse = AppRestService.getErrorResult(GetSecurityQuestionResult.class, response);
        else {
            eventResponse = new GetSecurityQuestionResult(response.code(), response.message());
            // securityQuestion holds the parsed body only on this success branch.
            eventResponse.securityQuestion = response.body();
        }
        EventBus.getDefault().post(eventResponse);
    }
}
