/*
 * Asks for the object's test state and opens the test screen with the ObjectTestStateResult as its
 * model when the result is handled. The task registers on the default EventBus only when
 * registered is set. Without that registration, RequestCallback.execute calls deliver itself.
 */
package app.task;

import android.content.Intent;

import app.response.parcel.ObjectTestStateResult;

import eu.quatelor.x_mobileapp.services.apprest.ObjectTestIntentService;
import eu.quatelor.x_mobileapp.ui.object.test.AlarmObjectTestActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AlarmObjectTestTask extends RequestTask<ObjectTestStateResult> {

    @Override
    public void execute(RequestCallback c) {
        owner = c;
        if (registered) EventBus.getDefault().register(this);
        ObjectTestIntentService.startGetObjectTestState(getContext());
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(getContext(), AlarmObjectTestActivity.class);
        // The whole result object goes into the intent as the screen's model.
        putModel(intent, getResult());
        getContext().startActivity(intent);
    }

    @Subscribe
    public void onResult(ObjectTestStateResult result) {
        setResult(result);
        deliver();
    }

}
