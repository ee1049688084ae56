/*
 * Requests the schedules of one alarm object and opens the schedules screen with the returned list
 * as its model. execute registers for the result event and starts the service. onResult stores the
 * result and calls deliver. onAction runs afterwards when the callback lets it.
 */
package app.task;

import android.content.Intent;

import eu.quatelor.x_mobileapp.services.apprest.AlarmObjectScheduleIntentService;
import eu.quatelor.x_mobileapp.ui.object.schedule.AlarmObjectSchedulesActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AlarmObjectSchedulesTask extends RequestTask {

    public String authType;

    public String reference;

    public String authRef;

    /**
     * Argument order is auth type, then auth ref, then reference. This is not the order the
     * fields are declared in.
     */
    public AlarmObjectSchedulesTask(String authType, String authRef, String reference) {
        this.authRef = authRef;
        this.authType = authType;
        this.reference = reference;
    }

    @Override
    public void execute(RequestCallback c) {
        owner = c;
        if (registered) EventBus.getDefault().register(this);
        // The service receives authRef before authType, the reverse of the constructor's argument
        // order.
        AlarmObjectScheduleIntentService.startGetSchedules(getContext(), authRef, authType, reference);
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(getContext(), AlarmObjectSchedulesActivity.class);
        putModel(intent, getResult());
        // Starts the screen from whatever context getContext returns, with no Activity check.
        getContext().startActivity(intent);
    }

    @Subscribe
    public void onResult(AlarmObjectScheduleIntentService.ObjectScheduleListResult result) {
        setResult(result);
        deliver();
    }

}
