/*
 * JobIntentService whose onHandleWork does nothing, so any work enqueued to it ends with no reply
 * posted.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import android.support.v4.app.JobIntentService;

import android.content.Intent;

/**
 * The service AlarmObjectCameraUrlCallback is created for. Nothing starts it, so it has no work.
 */
public class AlarmObjectCameraURLIntentService extends JobIntentService {

    @Override
    protected void onHandleWork(Intent intent) {
    }
}
