package app.rest.callbacks;

import app.response.parcel.SecurityQuestionResult;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts exactly one SecurityQuestionResult per call outcome, keeping only the code and message.
 */
public class SecurityQuestionResultCallback implements Callback<AppRestResult> {

    public SecurityQuestionResultCallback(ContactIntentService contactIntentService) {
    }

    @Override
    public void onFailure(Call<AppRestResult> call, Throwable throwable) {
        // -1 stands in for the HTTP status when no reply was received.
        SecurityQuestionResult securityQuestionResult = new SecurityQuestionResult(-1, throwable);
        EventBus.getDefault().post(securityQuestionResult);
    }

    @Override
    public void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        SecurityQuestionResult securityQuestionResult;
        // errorBody is non-null only for non-2xx replies, and body() is null in that case.
        if (response.errorBody() != null)
            securityQuestionResult = AppRestService.getErrorResult(SecurityQuestionResult.class, response);
        else
            securityQuestionResult = new SecurityQuestionResult(response.code(), response.message());
        EventBus.getDefault().post(securityQuestionResult);
    }
}
