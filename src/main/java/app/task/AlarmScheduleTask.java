package app.task;

import eu.quatelor.x_mobileapp.services.apprest.AlarmObjectScheduleIntentService;

import g.a.a.EventBus;
import g.a.a.Subscribe;

public class AlarmScheduleTask extends RequestTask<AlarmObjectScheduleIntentService.ScheduleTimeResult> {

    public final String objectId;
    /**
     * Boxed, so either time may be null; both are passed on unchanged.
     */
    public final Long startTime;
    public final Long endTime;

    public AlarmScheduleTask(String objectId, Long startTime, Long endTime) {
        this.objectId = objectId;
        this.startTime =  startTime;
        this.endTime =  endTime;
    }

    @Override
    public void execute(RequestCallback callback) {
        this.owner = callback;
        if (useEventBus) EventBus.a().b(this);
        // The object id and the time range go in one request.
        AlarmObjectScheduleIntentService.startSetSchedules(callback.context, objectId, startTime, endTime);
    }

    @Subscribe
    public void onResult(AlarmObjectScheduleIntentService.ScheduleTimeResult result) {
        setResult(result);
        deliver();
    }
}
