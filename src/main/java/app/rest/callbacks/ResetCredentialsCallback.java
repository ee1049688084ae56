/*
 * Maps each outcome of a reset-credentials call to one ResetCredentialsResult posted on the
 * default EventBus. Error replies are built by AppRestService.getErrorResult. A 2xx reply such as
 * 204 gives a result with code 204 and the reply's status message. A transport failure gives -1
 * with the Throwable. The constructor argument is not stored, so the callback holds no state.
 */
package app.rest.callbacks;

import app.response.parcel.ResetCredentialsResult;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.AppRestService;
import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts a ResetCredentialsResult carrying only the HTTP code and message, because the call returns no
 * body.
 */
public class ResetCredentialsCallback implements Callback<Void> {

    public ResetCredentialsCallback(AuthenticationIntentService authenticationIntentService) {
    }

    @Override
    public void onFailure(Call<Void> call, Throwable throwable) {
        // -1 tells a transport failure apart from any real HTTP status.
        ResetCredentialsResult resetCredentialsResult = new ResetCredentialsResult(-1, throwable);
        EventBus.getDefault().post(resetCredentialsResult);
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        ResetCredentialsResult resetCredentialsResult;
        // errorBody is set only for non-2xx replies.
        if (response.errorBody() != null)
            resetCredentialsResult = AppRestService.getErrorResult(ResetCredentialsResult.class, response);
        else
            resetCredentialsResult = new ResetCredentialsResult(response.code(), response.message());
        // Both branches end here, so exactly one event is posted for every reply.
        EventBus.getDefault().post(resetCredentialsResult);
    }
}
