/*
 * Requests the cameras of the current alarm object. startGetObjectCameras enqueues a job;
 * onHandleWork then reads the auth values and object reference from AppPreferences and enqueues
 * the REST call with AlarmObjectCamerasCallback. Without a service configuration it posts a status
 * -1 result instead, so a waiting subscriber still gets a reply.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import android.support.v4.app.JobIntentService;

import android.content.Context;
import android.content.Intent;

import app.prefs.AppPreferences;

import app.response.parcel.CameraListResult;
import app.rest.callbacks.AlarmObjectCamerasCallback;

import eu.dorrivik.service2.AppRest;
import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.NoConfigException;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads the cameras of the current object in preferences.
 */
public class AlarmObjectCamerasIntentService extends JobIntentService {

    private static final String ACTION_GET_OBJECT_CAMERAS = "eu.quatelor.x_mobileapp.services.apprest.action.GET_OBJECT_CAMERAS";

    public static void startGetObjectCameras(Context context) {
        Intent intent = new Intent(context, AlarmObjectCamerasIntentService.class);
        intent.setAction(ACTION_GET_OBJECT_CAMERAS);
        // 1110 is the job id; JobIntentService needs the same id for every enqueue of one service
        // class.
        JobIntentService.enqueueWork(context, AlarmObjectCamerasIntentService.class, 1110, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        if (ACTION_GET_OBJECT_CAMERAS.equals(intent.getAction())) {
            try {
                AppRest service = AppRestService.getService();
                // Assumes preferences already hold details with an alarm object. The values are
                // read when the work runs, not when it was enqueued.
                service.GetObjectCameras(AppPreferences.getDetails().authType, AppPreferences.getDetails().authRef, AppPreferences.getDetails().alarmObject.getReference()).enqueue(new AlarmObjectCamerasCallback(this));
            } catch (NoConfigException e) {
                EventBus.getDefault().post(new CameraListResult(-1, e));
            }
        }
    }
}
