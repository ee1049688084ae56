/*
 * Runs the object-overview request through PermissionIntentService and completes when the matching
 * result event arrives. execute stores the callback as owner before anything else. onResult later
 * stores the AlarmObjectOverviewResult and then calls deliver.
 */
package app.task;

import app.response.parcel.AlarmObjectOverviewResult;

import eu.quatelor.x_mobileapp.services.apprest.PermissionIntentService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Asks for the object overview. The reply arrives as an AlarmObjectOverviewResult event on the
 * EventBus.
 */
public class AlarmObjectOverviewTask extends RequestTask<AlarmObjectOverviewResult> {

    @Override
    public void execute(RequestCallback c) {
        owner = c;
        // Registers before the service starts, so an early reply is not missed.
        if (registered) EventBus.getDefault().register(this);
        PermissionIntentService.startGetObjectOverview(c.context);
    }

    @Subscribe
    public void onResult(AlarmObjectOverviewResult result) {
        setResult(result);
        deliver();
    }


}
