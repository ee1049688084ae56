/*
 * Reports the outcome of a set-security-question call as one SetSecurityQuestionResult on the
 * default EventBus. Error replies are built by AppRestService.getErrorResult. 2xx replies keep the
 * code and message and drop the AppRestResult body, and transport failures give -1 with the
 * Throwable. The ContactIntentService argument is not kept, so the callback holds no state.
 */
package app.rest.callbacks;

import app.response.parcel.SetSecurityQuestionResult;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts exactly one SetSecurityQuestionResult per call outcome, keeping only the code and message.
 */
public class SetSecurityQuestionCallback implements Callback<AppRestResult> {

    public SetSecurityQuestionCallback(ContactIntentService contactIntentService) {
    }

    @Override
    public void onFailure(Call<AppRestResult> call, Throwable throwable) {
        // -1 stands in for the HTTP status when no reply was received.
        SetSecurityQuestionResult securityQuestionResult = new SetSecurityQuestionResult(-1, throwable);
        EventBus.getDefault().post(securityQuestionResult);
    }

    @Override
    public void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        SetSecurityQuestionResult securityQuestionResult;
        // errorBody is non-null only for non-2xx replies, and body() is null in that case.
        if (response.errorBody() != null)
            securityQuestionResult = AppRestService.getErrorResult(SetSecurityQuestionResult.class, response);
        else
            securityQuestionResult = new SetSecurityQuestionResult(response.code(), response.message());
        // Both branches meet here, so the post runs exactly once for any reply, whether error or
        // success.
        EventBus.getDefault().post(securityQuestionResult);
    }
}
