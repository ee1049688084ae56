/*
 * Asks NotificationIntentService to cancel one alarm by its id, then waits for the
 * CancelAlarmResult event on the default EventBus. execute must run first: it stores the callback
 * as owner, registers for events only when isRegistered() is true, and then starts the request.
 * onResult stores the result and hands it on through deliver.
 */
package app.task;

import app.response.parcel.CancelAlarmResult;

import eu.dorrivik.service2.model.AlarmObjectAlarms;
import eu.quatelor.x_mobileapp.services.apprest.NotificationIntentService;

import org.greenrobot.eventbus.EventBus;

public class AlarmCancelTask extends RequestTask<CancelAlarmResult> {

    public AlarmObjectAlarms alarm;

    public AlarmCancelTask(AlarmObjectAlarms alarm)
    {
        this.alarm = alarm;
    }

    /**
     * owner is set first because deliver reads the context through it.
     */
    @Override
    public void execute(RequestCallback c)
    {
        owner = c;
        if (isRegistered()) {
            EventBus.getDefault().register(this);
        }

        // Cancels the alarm with this id.
        NotificationIntentService.startCancelAlarm(c.context, alarm.getId());
    }

    public AlarmObjectAlarms getAlarm() {
        return alarm;
    }

    /**
     * The result is stored before deliver, which reads it.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onResult(CancelAlarmResult result) {
        setResult(result);
        deliver();
    }

}
