package app.task;

import android.content.Intent;

import eu.quatelor.x_mobileapp.services.apprest.AlarmObjectScheduleIntentService;
import eu.quatelor.x_mobileapp.ui.object.schedule.AlarmObjectSchedulesActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fetches an object's schedules and opens AlarmObjectSchedulesActivity with the result.
 */
public class AlarmObjectSchedulesTask extends RequestTask {

    public String scheduleId;

    public String scheduleType;

    public String alarmObjectId;

    /**
     * Argument order is schedule id, then object id, then schedule type. This is not the order the
     * fields are declared in.
     */
    public AlarmObjectSchedulesTask(String scheduleId, String alarmObjectId, String scheduleType) {
        this.alarmObjectId = alarmObjectId;
        this.scheduleId = scheduleId;
        this.scheduleType = scheduleType;
    }

    @Override
    public void execute(RequestCallback c) {
        owner = c;
        if (registered) EventBus.getDefault().register(this);
        AlarmObjectScheduleIntentService.startGetSchedules(getContext(), alarmObjectId, scheduleId, scheduleType);
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(getContext(), AlarmObjectSchedulesActivity.class);
        putModel(intent, getResult());
        getContext().startActivity(intent);
    }

    /**
     * Takes any ObjectScheduleListResult on the bus as this task's reply.
     */
    @Subscribe
    public void onResult(AlarmObjectScheduleIntentService.ObjectScheduleListResult result) {
        setResult(result);
        deliver();
    }

}
