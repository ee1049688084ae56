/*
 * Requests log lines from LogIntentService, optionally from a given line id and in either
 * direction, and passes the LogLinesResult on to deliver.
 */
package app.task;

import eu.quatelor.x_mobileapp.services.apprest.LogIntentService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LogTask extends RequestTask<LogIntentService.LogLinesResult> {

    public String fromId;

    public boolean forward;

    /**
     * Leaves fromId null and forward false, so the request reads "back" with no starting line.
     */
    public LogTask() {

    }

    public LogTask(String fromId, boolean forward) {
        this.fromId = fromId;
        this.forward = forward;
    }

    @Override
    public void execute(RequestCallback c) {
        owner = c;
        if (registered) EventBus.getDefault().register(this);
        // forward selects "forward", otherwise "back". A null fromId asks for the log without
        // a starting line.
        if (fromId != null) {
            // Both branches pass the same count and direction; they differ only in passing fromId
            // or a literal null.
            LogIntentService.enqueueGetLog(c.context, 70, fromId, (forward ? "forward" : "back"));
        }
        else {
            LogIntentService.enqueueGetLog(c.context, 70, null, forward ? "forward" : "back");
        }
    }

    @Subscribe
    public void onResult(LogIntentService.LogLinesResult result) {
        setResult(result);
        deliver();
    }

}
