/*
 * Keeps only the activity, whose helper runs each new AlarmObjectsTask with the flag set to true.
 * The listener adds no arguments and keeps no state between clicks.
 */
package app.ui.general.listeners.notifications;

import android.view.View;

import app.task.AlarmObjectsTask;

import eu.quatelor.x_mobileapp.ui.general.notifications.NotificationActivity;

/**
 * OK button: each click starts a fresh alarm-objects task through the activity's helper.
 */
public class NotificationOkListener implements View.OnClickListener {
    public final NotificationActivity notificationActivity;

    public NotificationOkListener(NotificationActivity notificationActivity) {
        this.notificationActivity = notificationActivity;
    }

    @Override
    public void onClick(View view) {
        // There is no reuse: every click yields its own request.
        final AlarmObjectsTask task = new AlarmObjectsTask();
        notificationActivity.helper.execute(task, true);
    }
}
