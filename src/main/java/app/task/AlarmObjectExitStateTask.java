/*
 * Asks AlarmObjectEditIntentService to set the exit state, then waits for the
 * SetObjectExitStateResult event that SetObjectExitStateCallback posts. Unlike its sibling tasks,
 * it starts the service with its own context field instead of the callback's context. It registers
 * on the default EventBus, when registered is true, before the request starts.
 */
package app.task;

import android.content.Context;

import app.response.parcel.SetObjectExitStateResult;

import eu.quatelor.x_mobileapp.services.apprest.AlarmObjectEditIntentService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AlarmObjectExitStateTask extends RequestTask {

    /**
     * Set this before execute(), because the service is started with it.
     */
    public Context context;

    @Override
    public void execute(RequestCallback c) {
        owner = c;
        if (registered) EventBus.getDefault().register(this);
        AlarmObjectEditIntentService.startSetExit(context);
    }

    @Subscribe
    public void onResult(SetObjectExitStateResult result) {
        setResult(result);
        deliver();
    }

    /**
     * Empty, so a success only closes the dialog.
     */
    @Override
    public void onAction() {
    }

}
