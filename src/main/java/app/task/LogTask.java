package app.task;

import eu.quatelor.x_mobileapp.services.apprest.LogIntentService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fetches log lines in the chosen direction and delivers a LogLinesResult.
 */
public class LogTask extends RequestTask<LogIntentService.LogLinesResult> {

    public String logMessage;

    public boolean forward;

    public LogTask() {

    }

    public LogTask(String logMessage, boolean forward) {
        this.logMessage = logMessage;
        this.forward = forward;
    }

    @Override
    public void execute(RequestCallback c) {
        owner = c;
        if (registered) EventBus.getDefault().register(this);
        // forward selects "forward", otherwise "back". A null logMessage asks for the log without
        // a message.
        if (logMessage != null) {
            LogIntentService.enqueueGetLog(c.context, 70, logMessage, (forward ? "forward" : "back"));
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
