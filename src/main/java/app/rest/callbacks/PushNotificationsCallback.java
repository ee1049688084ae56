package app.rest.callbacks;

import app.response.parcel.PushNotificationListResult;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.GetPushNotificationsResponse;
import eu.quatelor.x_mobileapp.services.apprest.NotificationIntentService;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback used for handling REST responses for events containing push notifications
 */
public class PushNotificationsCallback implements Callback<GetPushNotificationsResponse> {
    public PushNotificationsCallback(NotificationIntentService service) {
    }

    /**
     * A non-null errorBody means a non-2xx status, so the error result comes from it; otherwise
     * the 2xx body is used. Either way exactly one result goes to EventBus.getDefault().post.
     */
    @Override
    public void onResponse(Call<GetPushNotificationsResponse> call, Response<GetPushNotificationsResponse> response) {
        PushNotificationListResult result;
        if (response.errorBody() != null) {
            result = AppRestService.getErrorResult(PushNotificationListResult.class, response);
        } else {
            result = new PushNotificationListResult(response.code(), response.message());
            // Assumes a 2xx response has a body; only its notification list is kept.
            result.pushNotifications = response.body().getNotifications();
        }
        EventBus.getDefault().post(result);
    }

    // The REST call has failed for some reason
    @Override
    public void onFailure(Call<GetPushNotificationsResponse> call, Throwable t) {
        // No HTTP response exists here, so -1 takes the place of the status code and the Throwable
        // travels in the result.
        PushNotificationListResult result = new PushNotificationListResult(-1, t);
        EventBus.getDefault().post(result);
    }

}
