/*
 * Fetches the states of the alarm object stored in preferences. startGetObjectStates enqueues job
 * id 1100. For that action only, onHandleWork enqueues GetObjectStates with the auth type, auth
 * ref and reference read at run time, and ObjectStateListCallback handles the reply.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import android.support.v4.app.JobIntentService;

import android.content.Context;
import android.content.Intent;

import app.prefs.AppPreferences;

import app.response.parcel.ObjectStateListResult;
import app.rest.callbacks.ObjectStateListCallback;

import eu.dorrivik.service2.AppRest;
import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.NoConfigException;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads the states of the current object in preferences.
 */
public class AlarmObjectStateIntentService extends JobIntentService {

    private static final String ACTION_GET_OBJECT_STATES = "eu.quatelor.x_mobileapp.services.apprest.action.GET_OBJECT_STATES";

    public static void startGetObjectStates(Context context) {
        Intent intent = new Intent(context, AlarmObjectStateIntentService.class);
        intent.setAction(ACTION_GET_OBJECT_STATES);
        JobIntentService.enqueueWork(context, AlarmObjectStateIntentService.class, 1100, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // Any other action is ignored with no reply.
        if (ACTION_GET_OBJECT_STATES.equals(intent.getAction())) {
            try {
                AppRest service = AppRestService.getService();
                service.GetObjectStates(AppPreferences.getDetails().authType, AppPreferences.getDetails().authRef, AppPreferences.getDetails().alarmObject.getReference()).enqueue(new ObjectStateListCallback(this));
            } catch (NoConfigException e) {
                // Without a configuration no request is made. An ObjectStateListResult with status
                // -1 and the exception is posted instead, so a subscribed task still gets a
                // result.
                EventBus.getDefault().post(new ObjectStateListResult(-1, e));
            }
        }
    }
}
