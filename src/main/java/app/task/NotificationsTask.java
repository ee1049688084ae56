/*
 * Fetches push notifications as a RequestTask: execute registers on the EventBus and then starts
 * NotificationIntentService, and the resulting event lands in onResult, which stores it and calls
 * deliver.
 */
package app.task;

import android.content.Intent;

import app.response.parcel.PushNotificationListResult;

import eu.quatelor.x_mobileapp.services.apprest.NotificationIntentService;
import eu.quatelor.x_mobileapp.ui.general.notifications.NotificationActivity;

import org.greenrobot.eventbus.EventBus;

public class NotificationsTask extends RequestTask<PushNotificationListResult> {

    @Override
    public void execute(RequestCallback c)
    {
        owner = c;
        // Registering before the service starts means an answer that comes back quickly is not
        // missed.
        if (isRegistered()) {
            EventBus.getDefault().register(this);
        }
        NotificationIntentService.startGetPushNotifications(getContext());
    }

    @Override
    public void onAction()
    {
        Intent i = new Intent(getContext(), NotificationActivity.class);
        putModel(i, getResult());
        // NO_HISTORY keeps the notification screen out of the back stack once the user leaves it.
        i.setFlags(i.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
        getContext().startActivity(i);
    }

    @Override
    public RequestTask getFallback()
    {
        // An empty notification list falls back to AlarmObjectsTask; any other count gives no
        // fallback.
        if(getResult().pushNotifications.size() == 0)
            return new AlarmObjectsTask();
        return null;
    }

    @org.greenrobot.eventbus.Subscribe
    public void onResult(PushNotificationListResult result) {
        setResult(result);
        deliver();
    }

}
