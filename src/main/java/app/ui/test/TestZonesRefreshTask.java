/*
 * On each Timer tick, posts an empty message to the activity's handler, where
 * TestZonesHandlerCallback refreshes the zones on the handler's thread.
 */
package app.ui.test;

import eu.quatelor.x_mobileapp.ui.object.test.AlarmObjectTestZonesActivity;

import java.util.TimerTask;

public class TestZonesRefreshTask extends TimerTask {

    public final AlarmObjectTestZonesActivity activity;

    public TestZonesRefreshTask(AlarmObjectTestZonesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // run executes on the Timer's background thread, so the refresh is passed to the handler
        // rather than done here.
        AlarmObjectTestZonesActivity.getHandler(activity).obtainMessage().sendToTarget();
    }

}
