package app.rest.callbacks;

import app.response.parcel.MessageRestResult;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports a contact-service call as a MessageRestResult; the AppRestResult body is not kept.
 */
public class MessageRestCallback implements Callback<AppRestResult> {

    public MessageRestCallback(ContactIntentService contactIntentService) {
    }

    @Override
    public void onFailure(Call<AppRestResult> call, Throwable throwable) {
        // -1 marks a request that got no HTTP reply; the throwable holds the reason.
        MessageRestResult messageRestResult = new MessageRestResult(-1, throwable);
        EventBus.getDefault().post(messageRestResult);
    }

    @Override
    public void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        MessageRestResult messageRestResult;
        // Taken for any non-2xx reply.
        if (response.errorBody() != null)
            messageRestResult = AppRestService.getErrorResult(MessageRestResult.class, response);
        else
            messageRestResult = new MessageRestResult(response.code(), response.message());
        EventBus.getDefault().post(messageRestResult);
    }
}
