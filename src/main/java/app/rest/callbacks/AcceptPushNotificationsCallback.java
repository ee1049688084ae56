/*
 * Retrofit callback that turns a call with no response body into an AcceptPushNotificationsResult
 * and posts it on the default EventBus, so subscribers get one event per call. onResponse chooses
 * between an error result parsed from the error body and a plain status result, while onFailure
 * wraps the throwable instead.
 */
package app.rest.callbacks;

import app.response.parcel.AcceptPushNotificationsResult;

import eu.dorrivik.service2.AppRestService;
import eu.quatelor.x_mobileapp.services.apprest.NotificationIntentService;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The response has no body, so only the status, message or parsed error reach the event.
 */
public class AcceptPushNotificationsCallback implements Callback<Void> {

    /**
     * The service argument is neither stored nor used.
     */
    public AcceptPushNotificationsCallback(NotificationIntentService service) {



    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {

        AcceptPushNotificationsResult result;
        // Retrofit sets errorBody only for non-2xx replies, so a 2xx reply takes the else branch.
        if (response.errorBody() != null)
        {
            result = AppRestService.getErrorResult(AcceptPushNotificationsResult.class, response);
        }
        else
        {
            result =new AcceptPushNotificationsResult(response.code(), response.message());

        }

        // raise event
        EventBus.getDefault().post(result);

    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {

        // No response exists, so -1 takes the place of the status code and the throwable is kept.
        AcceptPushNotificationsResult result = new AcceptPushNotificationsResult(-1, t);

        // raise event
        EventBus.getDefault().post(result);

    }
}
