/*
 * Queues object test requests (read the test state, change it, list the test zones) as
 * JobIntentService work with job id 1020 and runs each as an AppRest call on the worker thread.
 * The start methods pack their inputs into intent extras. onHandleWork unpacks them, adds the auth
 * type, auth ref and object reference from AppPreferences details, and enqueues the call with a
 * callback bound to this service. For a state change, each parcelled ObjectTestState is cut down
 * to its id and in-test flag before sending.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import android.support.v4.app.JobIntentService;

import android.content.Context;
import android.content.Intent;

import app.rest.callbacks.SetObjectTestStateCallback;
import app.rest.callbacks.ObjectTestStateCallback;
import app.rest.callbacks.ObjectTestZonesCallback;

import app.prefs.AppPreferences;

import eu.dorrivik.service2.AppRest;
import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.NoConfigException;
import eu.dorrivik.service2.model.ObjectTestState;
import eu.dorrivik.service2.model.ObjectTestStateSetting;
import eu.dorrivik.service2.request.SetObjectTestStateRequest;

import java.util.ArrayList;

public class ObjectTestIntentService extends JobIntentService {
    /**
     * from is a boxed Long and is stored as a Serializable extra; a null from is read back by
     * getLongExtra as the default -1, which selects the zone request without a start time.
     */
    public static void startGetObjectTestZones(Context context, Long from) {
        Intent intent = new Intent(context, ObjectTestIntentService.class);
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.FROM", from);
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.GET_OBJECT_TEST_ZONES");
        try {
            enqueueIntent(context, intent);
        } catch (Exception e) {
            e.getMessage();
        }
    }


    public static void startGetObjectTestState(Context context) {
        Intent intent = new Intent(context, ObjectTestIntentService.class);
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.GET_OBJECT_TEST_STATE");
        enqueueIntent(context, intent);
    }

    /**
     * period is stored as an int and read back with default -1; the lists go in as parcelable
     * array lists, which the compiler only accepts because ObjectTestState is Parcelable.
     */
    public static void startSetObjectTestState(Context context, ArrayList<ObjectTestState> devices, ArrayList<ObjectTestState> alarm_groups, int period) {
        Intent intent = new Intent(context, ObjectTestIntentService.class);
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.SET_OBJECT_TEST_STATE");
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.PERIOD", period);
        intent.putParcelableArrayListExtra("eu.quatelor.x_mobileapp.services.apprest.extra.DEVICES", devices);
        intent.putParcelableArrayListExtra("eu.quatelor.x_mobileapp.services.apprest.extra.ALARM_GROUPS", alarm_groups);
        enqueueIntent(context, intent);
    }

    public static void enqueueIntent(Context context, Intent intent) {
        JobIntentService.enqueueWork(context, ObjectTestIntentService.class, 1020, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        final String action = intent.getAction();
        if (action == null)
            return;
        if ("eu.quatelor.x_mobileapp.services.apprest.action.GET_OBJECT_TEST_STATE".equals(action)) {
            try {
                AppRest service = AppRestService.getService();
                // The auth values and reference are read when the work runs, not when it was
                // queued, so a change of the stored object in between changes what is requested.
                service.GetObjectTestState(AppPreferences.getDetails().authType, AppPreferences.getDetails().authRef, AppPreferences.getDetails().alarmObject.getReference()).enqueue(new ObjectTestStateCallback(this));
            } catch (NoConfigException e) {
                // without a configuration nothing is requested
            }
        } else if ("eu.quatelor.x_mobileapp.services.apprest.action.SET_OBJECT_TEST_STATE".equals(action)) {
            // Both list extras are needed: the loops below iterate over them with no null check,
            // so a missing list stops the handler with an exception.
            final ArrayList<ObjectTestState> devices = intent.getParcelableArrayListExtra("eu.quatelor.x_mobileapp.services.apprest.extra.DEVICES");
            final ArrayList<ObjectTestState> alarmgroups = intent.getParcelableArrayListExtra("eu.quatelor.x_mobileapp.services.apprest.extra.ALARM_GROUPS");
            final int period = intent.getIntExtra("eu.quatelor.x_mobileapp.services.apprest.extra.PERIOD", -1);
            final SetObjectTestStateRequest request = new SetObjectTestStateRequest();
            // Empty lists are set first and the loops then add to them through getDevices and
            // getAlarmGroups.
            request.setDevices(new ArrayList<ObjectTestStateSetting>());
            request.setAlarmGroups(new ArrayList<ObjectTestStateSetting>());
            // Each entry becomes one setting holding only its id and in-test flag, in list order;
            // for example two devices and one alarm group give two device settings and one group
            // setting.
            for (ObjectTestState device : devices) {
                final ObjectTestStateSetting setting = new ObjectTestStateSetting();
                setting.setId(device.getId());
                setting.setInTest(device.isInTest());
                request.getDevices().add(setting);
            }
            for (ObjectTestState device : alarmgroups) {
                final ObjectTestStateSetting setting = new ObjectTestStateSetting();
                setting.setId(device.getId());
                setting.setInTest(device.isInTest());
                request.getAlarmGroups().add(setting);
            }
            request.setPeriod(period);
            request.setAuthRef(AppPreferences.getDetails().authRef);
            request.setAuthType(AppPreferences.getDetails().authType);
            request.setReference(AppPreferences.getDetails().alarmObject.getReference());
            try {
                AppRest service = AppRestService.getService();
                service.SetObjectTestState(request).enqueue(new SetObjectTestStateCallback(this));
            } catch (NoConfigException e) {
                // without a configuration nothing is sent
            }
        } else if ("eu.quatelor.x_mobileapp.services.apprest.action.GET_OBJECT_TEST_ZONES".equals(action)) {
            // -1 when absent; any value of zero or below selects the overload without a start
            // time, so from = 1500 is sent while from = 0 or -1 is not.
            final long from = intent.getLongExtra("eu.quatelor.x_mobileapp.services.apprest.extra.FROM", -1);
            try {
                AppRest service = AppRestService.getService();
                (from > 0 ? service.GetObjectTestZones(AppPreferences.getDetails().authType, AppPreferences.getDetails().authRef, AppPreferences.getDetails().alarmObject.getReference(), from) : service.GetObjectTestZones(AppPreferences.getDetails().authType, AppPreferences.getDetails().authRef, AppPreferences.getDetails().alarmObject.getReference())).enqueue(new ObjectTestZonesCallback(this));
            } catch (NoConfigException e) {
                // without a configuration nothing is requested
            }
        }
    }
}
