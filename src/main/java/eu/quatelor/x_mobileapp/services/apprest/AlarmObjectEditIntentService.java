/*
 * Two jobs share one queue. SET_OBJECT_ADDRESS sends the edited object details as an update, and
 * SET_OBJECT_EXIT_STATE sends a bare request for the object in preferences. Each static starter
 * builds an Intent and goes through enqueueIntent; onHandleWork branches on the action, builds the
 * request and enqueues the REST call with a callback given this service. When AppRestService has
 * no configuration, the matching result is posted on the default EventBus with status -1 and the
 * exception.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import android.support.v4.app.JobIntentService;

import android.content.Context;
import android.content.Intent;

import app.prefs.AppPreferences;

import app.response.parcel.SetObjectExitStateResult;
import app.response.parcel.AlarmObjectEditResult;
import app.rest.callbacks.AlarmObjectEditCallback;
import app.rest.callbacks.SetObjectExitStateCallback;

import eu.dorrivik.service2.AppRest;
import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.Contants;
import eu.dorrivik.service2.NoConfigException;
import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.dorrivik.service2.request.BaseRequest;
import eu.dorrivik.service2.request.SetObjectAddressRequest;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends the edited name and address of the current object, and its exit state.
 */
public class AlarmObjectEditIntentService extends JobIntentService {

    private static final String ACTION_SET_ADDRESS = "eu.quatelor.x_mobileapp.services.apprest.action.SET_OBJECT_ADDRESS";
    private static final String ACTION_SET_EXIT = "eu.quatelor.x_mobileapp.services.apprest.action.SET_OBJECT_EXIT_STATE";

    /**
     * Carries the whole AlarmObjectDetails as a Parcelable; only the address branch reads it.
     */
    private static final String EXTRA_DETAILS = "eu.quatelor.x_mobileapp.services.apprest.extra.OBJECT_DETAILS";

    public static void startSetAddress(Context context, AlarmObjectDetails details) {
        Intent intent = new Intent(context, AlarmObjectEditIntentService.class);
        intent.setAction(ACTION_SET_ADDRESS);
        intent.putExtra(EXTRA_DETAILS, details);
        enqueueIntent(context, intent);
    }

    /**
     * No extras are set, because the exit request takes everything from preferences when the work
     * runs.
     */
    public static void startSetExit(Context context) {
        Intent intent = new Intent(context, AlarmObjectEditIntentService.class);
        intent.setAction(ACTION_SET_EXIT);
        enqueueIntent(context, intent);
    }

    public static void enqueueIntent(Context context, Intent intent) {
        // Job id 1090 serves both actions, as JobIntentService needs one id per service class.
        JobIntentService.enqueueWork(context, AlarmObjectEditIntentService.class, 1090, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        final String action = intent.getAction();
        // An intent without an action is dropped with no reply.
        if (action == null)
            return;
        if (ACTION_SET_ADDRESS.equals(action)) {
            // Name, address, postal code, city and reference come from the parcelled details,
            // while auth type and ref come from preferences. startSetAddress is the only starter
            // that sets this extra.
            final AlarmObjectDetails details = intent.getParcelableExtra(EXTRA_DETAILS);
            final SetObjectAddressRequest request = new SetObjectAddressRequest();
            request.setName(details.getName());
            request.setAddress(details.getAddress());
            request.setPostalCode(details.getPostalCode());
            request.setCity(details.getCity());
            request.setAction(Contants.ACTION_SHORT.UPDATE);
            request.setAuthType(AppPreferences.getDetails().authType);
            request.setAuthRef(AppPreferences.getDetails().authRef);
            request.setReference(details.getReference());
            try {
                AppRest service = AppRestService.getService();
                service.SetObjectAddress(request).enqueue(new AlarmObjectEditCallback(this));
            } catch (NoConfigException e) {
                EventBus.getDefault().post(new AlarmObjectEditResult(-1, e));
            }
        } else if (ACTION_SET_EXIT.equals(action)) {
            final BaseRequest request = new BaseRequest();
            request.setAuthType(AppPreferences.getDetails().authType);
            request.setAuthRef(AppPreferences.getDetails().authRef);
            // Unlike the address branch, this branch takes the object reference from the alarm
            // object in preferences.
            request.setReference(AppPreferences.getDetails().alarmObject.getReference());
            try {
                AppRest service = AppRestService.getService();
                service.SetObjectExitState(request).enqueue(new SetObjectExitStateCallback(this));
            } catch (NoConfigException e) {
                EventBus.getDefault().post(new SetObjectExitStateResult(-1, e));
            }
        }
    }
}
