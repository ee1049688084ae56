/*
 * Runs requests about alarm objects (object lists and searches, overview, details, contact texts,
 * postal code lookups) as JobIntentService work with job id 1010. Each request becomes an AppRest
 * call whose callback receives this service. onHandleWork switches on the action and takes auth
 * values from the session endpoint, from AppPreferences details or from the intent itself.
 * forwardObjects and deliverObjects take a ServiceObject list with its result. An empty list goes
 * straight to the default EventBus, and a non-empty one goes to an AlarmGroupsSaveTask on a single
 * background loader thread created once per process in the static initializer.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import android.support.v4.app.JobIntentService;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

import app.rest.callbacks.AlarmGroupsSaveTask;
import app.rest.callbacks.AlarmObjectDetailsCallback;
import app.rest.callbacks.AlarmObjectOverviewCallback;
import app.rest.callbacks.ContactTextsCallback;
import app.rest.callbacks.PostalCodesCallback;
import app.rest.callbacks.ServiceObjectsCallback;
import app.rest.callbacks.ServiceObjectsStoreCallback;
import app.response.parcel.ServiceObjectListResult;

import eu.dorrivik.service2.AppRest;
import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.NoConfigException;
import eu.dorrivik.service2.model.ServiceObject;
import eu.dorrivik.service2.request.SetObjectAddressRequest;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.prefs.AppPreferences;

import java.util.List;

public class PermissionIntentService extends JobIntentService {
    /**
     * A single thread for the whole process, shared by every instance; tasks posted to its handler
     * run one at a time in posting order.
     */
    public static final HandlerThread loaderThread;
    public static final Handler loaderHandler;
    public static final Object lock = new Object();

    static {
        loaderThread = new HandlerThread("getconfighandler-loader");
        loaderThread.start();
        // The handler is created only after start(), because getLooper waits for a started thread
        // to prepare its looper and gives null for a thread that was never started.
        loaderHandler = new Handler(loaderThread.getLooper());
        PermissionIntentService.class.getSimpleName();
    }

    public static void startGetObjectOverview(Context context) {
        Intent intent = new Intent(context, PermissionIntentService.class);
        intent.setAction("nl.dorrivik.dorrivik.service.action.GET_OBJECT_OVERVIEW");
        PermissionIntentService.enqueueIntent(context, intent);
    }

    public static void startGetObjects(Context context) {
        Intent intent = new Intent(context, PermissionIntentService.class);
        intent.setAction("nl.dorrivik.dorrivik.service.action.GET_OBJECTS");
        PermissionIntentService.enqueueIntent(context, intent);
    }

    /**
     * The result limit is always the string "400", and the search branch passes it to
     * GetObjectsSearch unchanged.
     */
    public static void startSearchObjects(Context context, final String query) {
        Intent intent = new Intent(context, PermissionIntentService.class);
        intent.putExtra("nl.dorrivik.dorrivik.service.param.PARAM_SEARCH_QUERY", query);
        intent.putExtra("nl.dorrivik.dorrivik.service.param.PARAM_SEARCH_MAX_RESULT", "400");
        intent.setAction("nl.dorrivik.dorrivik.service.action.SEARCH_OBJECTS");
        PermissionIntentService.enqueueIntent(context, intent);
    }

    public static void startGetObjectContactTexts(Context context) {
        Intent intent = new Intent(context, PermissionIntentService.class);
        intent.setAction("nl.dorrivik.dorrivik.service.action.ACTION_GET_OBJECT_CONTACT_TEXTS");
        PermissionIntentService.enqueueIntent(context, intent);
    }

    /**
     * Unlike the other actions, details use the auth type, auth ref and reference supplied by the
     * caller instead of AppPreferences, so objects other than the stored one can be fetched.
     */
    public static void startGetObjectDetails(Context context, final String authType, final String authref, final String reference) {
        Intent intent = new Intent(context, PermissionIntentService.class);
        intent.putExtra("nl.dorrivik.dorrivik.service.param.PARAM_AUTH_REF", authref);
        intent.putExtra("nl.dorrivik.dorrivik.service.param.PARAM_AUTH_TYPE", authType);
        intent.putExtra("nl.dorrivik.dorrivik.service.param.PARAM_REFERENCE", reference);
        intent.setAction("nl.dorrivik.dorrivik.service.action.GET_OBJECT_DETAILS");
        PermissionIntentService.enqueueIntent(context, intent);
    }

    public static void enqueueIntent(Context context, Intent intent) {
        JobIntentService.enqueueWork(context, PermissionIntentService.class, 1010, intent);
    }


    @Override
    protected void onHandleWork(Intent intent) {
        final String action = intent.getAction();
        if (action == null)
            return;
        switch (action) {
            case "nl.dorrivik.dorrivik.service.action.GET_OBJECTS":
                try {
                    AppRest service = AppRestService.getService();
                    // Only the AuthType of the current session endpoint is sent, so
                    // XmobileApplication.session and its endpoint must be set before this action
                    // runs.
                    service.GetObjects(XmobileApplication.session.getEndpoint().AuthType).enqueue(new ServiceObjectsStoreCallback(this));
                } catch (NoConfigException e) {
                    // without a configuration nothing is requested
                }
                break;
            case "nl.dorrivik.dorrivik.service.action.ACTION_GET_OBJECT_CONTACT_TEXTS":
                try {
                    AppRest service = AppRestService.getService();
                    // The fixed comma-separated string names the three text kinds requested:
                    // function, role and relation.
                    service.GetObjectContactTexts(AppPreferences.getDetails().authType, AppPreferences.getDetails().authRef, AppPreferences.getDetails().alarmObject.getReference(), "function,role,relation").enqueue(new ContactTextsCallback(this));
                } catch (NoConfigException e) {
                    // without a configuration nothing is requested
                }
                break;
            case "nl.dorrivik.dorrivik.service.action.SEARCH_OBJECTS":
                final String query = intent.getStringExtra("nl.dorrivik.dorrivik.service.param.PARAM_SEARCH_QUERY");
                final String max = intent.getStringExtra("nl.dorrivik.dorrivik.service.param.PARAM_SEARCH_MAX_RESULT");
                try {
                    AppRest service = AppRestService.getService();
                    // With loadAllObjects set, the query and limit are ignored and the full list
                    // is fetched; either way the reply goes to ServiceObjectsCallback, not the
                    // store callback that GET_OBJECTS uses.
                    if (!AppPreferences.getDetails().loadAllObjects) {
                        service.GetObjectsSearch(XmobileApplication.session.getEndpoint().AuthType, query, max).enqueue(new ServiceObjectsCallback(this));
                    } else {
                        service.GetObjects(XmobileApplication.session.getEndpoint().AuthType).enqueue(new ServiceObjectsCallback(this));
                    }
                } catch (NoConfigException e) {
                    // without a configuration nothing is requested
                }
                break;
            case "nl.dorrivik.dorrivik.service.action.GET_OBJECT_OVERVIEW":
                try {
                    AppRest service = AppRestService.getService();
                    service.GetObjectOverview(AppPreferences.getDetails().authType, AppPreferences.getDetails().authRef, AppPreferences.getDetails().alarmObject.getReference()).enqueue(new AlarmObjectOverviewCallback(this));
                } catch (NoConfigException e) {
                    // without a configuration nothing is requested
                }
                break;
            case "nl.dorrivik.dorrivik.service.action.GET_OBJECT_DETAILS":
                final String authref = intent.getStringExtra("nl.dorrivik.dorrivik.service.param.PARAM_AUTH_REF");
                final String auth_type = intent.getStringExtra("nl.dorrivik.dorrivik.service.param.PARAM_AUTH_TYPE");
                final String reference = intent.getStringExtra("nl.dorrivik.dorrivik.service.param.PARAM_REFERENCE");
                try {
                    AppRest service = AppRestService.getService();
                    service.GetObjectDetails(auth_type, authref, reference).enqueue(new AlarmObjectDetailsCallback(this));
                } catch (NoConfigException e) {
                    // without a configuration nothing is requested
                }
                break;
            case "nl.dorrivik.dorrivik.service.action.SET_OBJECT_ADDRESS":
                final SetObjectAddressRequest request = intent.getParcelableExtra("nl.dorrivik.dorrivik.service.param.SET_OBJECT_ADDRESS_REQUEST");
                if (request == null)
                    return;
                break;
            // Both address actions share this branch and send the address string to the postal
            // code lookup; no start method in this class sets these actions or that extra, so such
            // intents arrive through enqueueIntent.
            case "nl.dorrivik.dorrivik.service.action.GET_OBJECT_ADDRESS":
            case "nl.dorrivik.dorrivik.service.action.ACTION_GET_ADDRESS_FROM_POSTAL":
                final String addressquery = intent.getStringExtra("nl.dorrivik.dorrivik.service.param.PARAM_ADDRESS_STRING");

                try {
                    AppRest service = AppRestService.getService();
                    service.GetAddressFromPostalCode(addressquery).enqueue(new PostalCodesCallback(this));
                } catch (NoConfigException e) {
                    // without a configuration nothing is requested
                }
                break;
        }
    }

    /**
     * Adds no logic of its own and only calls deliverObjects on the given instance; the instance
     * must not be null.
     */
    public static void forwardObjects(PermissionIntentService context, List<ServiceObject> objects, ServiceObjectListResult result) {
        context.deliverObjects(objects, result);
    }

    public final void deliverObjects(List<ServiceObject> objects, ServiceObjectListResult result) {
        // A null or empty list skips the save task and posts result at once, so EventBus
        // subscribers still get a reply; for example an empty search reply reaches them
        // immediately.
        if (objects == null || objects.size() == 0) {
            org.greenrobot.eventbus.EventBus.getDefault().post(result);
            return;
        } else {
            final Runnable runnable = new AlarmGroupsSaveTask(this, objects, result);
            // the objects are processed on the loader thread
            if (loaderThread.getThreadId() == android.os.Process.myTid()) {
                runnable.run();
            } else {
                loaderHandler.post(runnable);
            }
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
