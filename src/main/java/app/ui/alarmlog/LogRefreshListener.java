/*
 * Swipe-to-refresh gestures are answered by reloading the alarm object's log list from its start,
 * through a static call on the log activity that owns this listener.
 */
package app.ui.alarmlog;

import android.support.v4.widget.SwipeRefreshLayout;

import eu.quatelor.x_mobileapp.ui.object.log.AlarmObjectLogActivity;

public class LogRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final AlarmObjectLogActivity activity;

    public LogRefreshListener(AlarmObjectLogActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The activity is passed in rather than taken from an instance, so the reload acts on the
        // activity given at construction.
        AlarmObjectLogActivity.loadLogsFromStart(activity);
    }

}
