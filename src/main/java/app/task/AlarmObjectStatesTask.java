/*
 * Requests the list of object states and, once the ObjectStateListResult event arrives, opens the
 * states screen with that result as its model. The request goes through the callback's context,
 * while onAction starts the screen from getContext.
 */
package app.task;

import android.content.Intent;

import app.response.parcel.ObjectStateListResult;

import eu.quatelor.x_mobileapp.services.apprest.AlarmObjectStateIntentService;
import eu.quatelor.x_mobileapp.ui.object.states.AlarmObjectStatesActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AlarmObjectStatesTask extends RequestTask<ObjectStateListResult> {

    @Override
    public void execute(RequestCallback c) {
        owner = c;
        if (registered) EventBus.getDefault().register(this);
        AlarmObjectStateIntentService.startGetObjectStates(c.context);
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(getContext(), AlarmObjectStatesActivity.class);
        // The whole result object goes into the intent as the screen's model.
        putModel(intent, getResult());
        getContext().startActivity(intent);
    }

    @Subscribe
    public void onResult(ObjectStateListResult result) {
        setResult(result);
        deliver();
    }

}
