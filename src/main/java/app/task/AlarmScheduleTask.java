/*
 * Asks the schedule service to set a time range for one schedule and passes the result event on
 * through deliver. execute stores the callback as owner and, when registered, subscribes before
 * starting the service.
 */
package app.task;

import eu.quatelor.x_mobileapp.services.apprest.AlarmObjectScheduleIntentService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AlarmScheduleTask extends RequestTask<AlarmObjectScheduleIntentService.ScheduleTimeResult> {

    public final String scheduleId;
    /**
     * startTime and endTime are boxed Longs, so either end of the range may be null; both are
     * passed on unchanged.
     */
    public final Long startTime;
    public final Long endTime;

    public AlarmScheduleTask(String scheduleId, Long startTime, Long endTime) {
        this.scheduleId = scheduleId;
        this.startTime =  startTime;
        this.endTime =  endTime;
    }

    @Override
    public void execute(RequestCallback callback) {
        this.owner = callback;
        if (registered) EventBus.getDefault().register(this);
        // The schedule id and the time range go in one request.
        AlarmObjectScheduleIntentService.startSetSchedules(callback.context, scheduleId, startTime, endTime);
    }

    @Subscribe
    public void onResult(AlarmObjectScheduleIntentService.ScheduleTimeResult result) {
        setResult(result);
        deliver();
    }
}
