/*
 * Shows a vertical list of push notifications taken from the model field inherited from
 * BaseActivity, with OK and Delete buttons. The button listeners are built with this activity, so
 * they can reach its public state: notificationData, lastCreated and helper. helper is replaced on
 * every onResume, so it is null until the first resume. The list gets an adapter only when the
 * model is a PushNotificationListResult holding at least one notification; otherwise the buttons
 * still work and lastCreated stays 0.
 */
package eu.quatelor.x_mobileapp.ui.general.notifications;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import app.task.RequestCallback;
import app.response.parcel.PushNotificationListResult;
import app.base.BaseActivity;

import app.ui.general.listeners.notifications.NotificationAdapter;
import app.ui.general.listeners.notifications.NotificationOkListener;
import app.ui.general.listeners.notifications.NotificationDeleteListener;

import eu.dorrivik.service2.model.PushNotification;
import eu.quatelor.seris.client.R;

import java.util.List;

public class NotificationActivity extends BaseActivity {

    public Button buttonDelete;
    
    public Button buttonOk;

    public RecyclerView notificationList;


    public View.OnClickListener deleteListener = new NotificationDeleteListener(this);

    public View.OnClickListener okListener = new NotificationOkListener(this);

    public PushNotificationListResult notificationData;
    // creation time of the last notification in the list
    public long lastCreated = 0;
    /**
     * A new RequestCallback bound to this activity is made on each resume, so the object held here
     * changes every time the screen returns to the foreground.
     */
    public RequestCallback helper;

    /**
     * Returns 0 until onCreateActivity has shown a non-empty list.
     */
    public static long getLastCreated(NotificationActivity activity) {
        return activity.lastCreated;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        helper = new RequestCallback(this);
    }

    @Override
    public boolean isTopLevelActivity() {
        return false;
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        this.inflateContentWithTitleRes(R.layout.notification, R.string.content_title_message);

        this.buttonOk = (Button) findViewById(R.id.buttonOk);
        this.buttonOk.setOnClickListener(okListener);
        this.buttonDelete = (Button) findViewById(R.id.buttonDelete);
        this.buttonDelete.setOnClickListener(deleteListener);
        notificationList = (RecyclerView) findViewById(R.id.notificationList);
        // The buttons are wired before this check, so they respond even when no list can be shown.
        if (this.model == null || !(this.model instanceof PushNotificationListResult)) {
            return;
        }
        this.notificationData = (PushNotificationListResult) this.model;
        if (this.notificationData.pushNotifications == null) {
            return;
        }
        // An empty list is handled like a missing one: the RecyclerView gets no adapter and
        // lastCreated keeps its value of 0.
        if (this.notificationData.pushNotifications.size() == 0) {
            return;
        }
        NotificationAdapter adapter = new NotificationAdapter(this.notificationData.pushNotifications);
        this.notificationList.setAdapter(adapter);
        this.notificationList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        List<PushNotification> notifications = this.notificationData.pushNotifications;
        // The value comes from the list's last element, not from a search for the largest value;
        // with three notifications it is the creation time at index 2, in the order the model
        // delivered them.
        this.lastCreated = notifications.get(notifications.size() - 1).getCreated();
    }
}
