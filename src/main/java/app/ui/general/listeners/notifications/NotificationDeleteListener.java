/*
 * Keeps only the activity. Each click reads getLastCreated from it and passes the resulting task
 * to the activity's helper, so the listener holds no state between clicks.
 */
package app.ui.general.listeners.notifications;

import android.view.View;

import app.task.NotificationTask;

import eu.quatelor.x_mobileapp.ui.general.notifications.NotificationActivity;

/**
 * Delete button: accepts the shown notifications by running a task through the activity's helper.
 */
public class NotificationDeleteListener implements View.OnClickListener {
    public final NotificationActivity notificationActivity;

    public NotificationDeleteListener(NotificationActivity notificationActivity) {
        this.notificationActivity = notificationActivity;
    }

    @Override
    public void onClick(View view) {
        // The task is built on each click from the activity's last-created value as it stands at
        // that moment.
        final NotificationTask task = new NotificationTask(NotificationActivity.getLastCreated(notificationActivity));
        // A new task is made on every click, so repeated clicks send separate requests.
        notificationActivity.helper.execute(task, true);
    }
}
