package app.task;

import app.response.parcel.AcceptPushNotificationsResult;

import eu.quatelor.x_mobileapp.services.apprest.NotificationIntentService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NotificationTask extends RequestTask {

    public final long notificationId;

    /**
     * Left empty, so nothing happens on success.
     */
    @Override
    public void onAction() {
    }

    public NotificationTask(long notificationId) {
        this.notificationId = notificationId;
    }

    @Override
    public void execute(RequestCallback callback) {
        this.owner = callback;
        if (registered) EventBus.getDefault().register(this);
        // Accepts notifications for the given id.
        NotificationIntentService.startAcceptNotifications(getContext(), notificationId);
    }

    @Override
    public RequestTask getFallback() {
        return new AlarmObjectsTask();
    }

    @Subscribe
    public void onResult(AcceptPushNotificationsResult result) {
        setResult(result);
        deliver();
    }
}
