/*
 * Handles the messages posted by TestZonesRefreshTask by refreshing the test zones on the
 * handler's thread. A missing timer means refreshing has stopped, so messages still in the queue
 * are dropped.
 */
package app.ui.test;

import android.os.Handler;
import android.os.Message;

import eu.quatelor.x_mobileapp.ui.object.test.AlarmObjectTestZonesActivity;

public class TestZonesHandlerCallback implements Handler.Callback {

    public final AlarmObjectTestZonesActivity activity;

    public TestZonesHandlerCallback(AlarmObjectTestZonesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A null timer means refreshing was stopped after this message was queued, so it is
        // dropped rather than starting a refresh.
        if (AlarmObjectTestZonesActivity.getTimer(activity) == null) return true;
        AlarmObjectTestZonesActivity.refreshZones(activity);
        // Returning true marks the message as handled, so the Handler's own handleMessage does not
        // run.
        return true;
    }

}
