/*
 * Sends changed alarm object details through AlarmObjectEditIntentService and passes the
 * AlarmObjectEditResult event on to deliver. The request uses the context kept by the task, not
 * the callback's context. onAction does nothing, so when handling reaches it the only effect is
 * that the dialog closes.
 */
package app.task;

import android.content.Context;

import app.response.parcel.AlarmObjectEditResult;

import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.quatelor.x_mobileapp.services.apprest.AlarmObjectEditIntentService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AlarmObjectEditTask extends RequestTask {

    public AlarmObjectDetails alarmObjectDetails;

    public Context context;

    public AlarmObjectEditTask(Context context, AlarmObjectDetails details) {
        this.context = context;
        this.alarmObjectDetails = details;
    }

    @Override
    public void execute(RequestCallback c) {
        owner = c;
        if (registered) EventBus.getDefault().register(this);
        // Uses the context given to the constructor rather than c.context.
        AlarmObjectEditIntentService.startSetAddress(context, alarmObjectDetails);
    }

    @Subscribe
    public void onResult(AlarmObjectEditResult result) {
        setResult(result);
        deliver();
    }

    @Override
    public void onAction() {
    }

}
