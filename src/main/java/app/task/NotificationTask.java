/*
 * Accepts notifications up to a creation time and delivers the AcceptPushNotificationsResult, with
 * AlarmObjectsTask as its fallback. onAction does nothing.
 */
package app.task;

import app.response.parcel.AcceptPushNotificationsResult;

import eu.quatelor.x_mobileapp.services.apprest.NotificationIntentService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NotificationTask extends RequestTask {

    /**
     * A primitive long, so it cannot be null; it is passed to the service unchanged.
     */
    public final long lastCreated;

    @Override
    public void onAction() {
    }

    public NotificationTask(long lastCreated) {
        this.lastCreated = lastCreated;
    }

    @Override
    public void execute(RequestCallback callback) {
        this.owner = callback;
        // Registering before the service call lets the result event reach onResult.
        if (registered) EventBus.getDefault().register(this);
        // Accepts the notifications up to the given creation time.
        NotificationIntentService.startAcceptNotifications(getContext(), lastCreated);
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
