/*
 * Requests the camera list and opens the camera list screen with the CameraListResult as its
 * model. The service call needs only a context, so the task takes no arguments. The result event
 * goes through deliver before onAction can run.
 */
package app.task;

import android.content.Intent;

import app.response.parcel.CameraListResult;

import eu.quatelor.x_mobileapp.media.vlcplayer.CameraListActivity;
import eu.quatelor.x_mobileapp.services.apprest.AlarmObjectCamerasIntentService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CameraListTask extends RequestTask {

    public CameraListTask() {

    }

    @Override
    public void execute(RequestCallback c) {
        owner = c;
        if (registered) EventBus.getDefault().register(this);
        AlarmObjectCamerasIntentService.startGetObjectCameras(getContext());
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(getContext(), CameraListActivity.class);
        // The whole result object goes into the intent as the screen's model.
        putModel(intent, getResult());
        getContext().startActivity(intent);
    }

    @Subscribe
    public void onResult(CameraListResult result) {
        setResult(result);
        deliver();
    }

}
