/*
 * Registers this device's push token with the server in the background. enqueueRegister queues a
 * "register" intent, and onHandleWork ignores any other action. It takes the current Firebase
 * instance-id token and stores it in AppPreferences. If AppRestService has a configuration, it
 * sends the token with the session's app type to RegisterPushIdentifier, whose callback receives
 * this service.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import android.support.v4.app.JobIntentService;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.firebase.iid.FirebaseInstanceId;

import app.rest.callbacks.GcmRegisterCallback;

import app.prefs.AppPreferences;

import eu.dorrivik.service2.AppRest;
import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.NoConfigException;
import eu.dorrivik.service2.request.RegisterPushIdentifierRequest;
import eu.quatelor.x_mobileapp.XmobileApplication;

public class GcmRegisterService extends JobIntentService {
    public static final String TAG = GcmRegisterService.class.getSimpleName();

    public static void enqueueRegister(Context context) {
        Intent intent = new Intent(context, GcmRegisterService.class);
        intent.setAction("register");
        enqueueWork(context, GcmRegisterService.class, 1123050, intent);
    }


    @Override
    public void onHandleWork(Intent intent) {
        String action = intent.getAction();
        if(action == null) {
            return;
        }

        if (!"register".equals(action)) {
            return;
        }

        // getToken can return null while no token has been issued yet; a null would then be stored
        // and sent as is.
        String token = FirebaseInstanceId.getInstance().getToken();

        // The version code is read so that a missing package fails early
        int appV = 1;
        try {
            appV = getBaseContext().getPackageManager().getPackageInfo(getBaseContext().getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException exception) {
            // The lookup is for this app's own package. A NameNotFoundException is turned into an
            // unchecked exception, which ends the work item before anything is stored.
            throw new RuntimeException("Could not get package name: " + exception);
        }

        // The token is saved before the server call, so it stays stored even when the send is
        // skipped.
        AppPreferences.setPushIdentifier(getBaseContext(), token);
        try {
            AppRest service = AppRestService.getService();
            RegisterPushIdentifierRequest request = new RegisterPushIdentifierRequest();
            // XmobileApplication.session must be set before this runs, or this line throws.
            request.setAppType(XmobileApplication.session.getAppType());
            request.setPushIdentifier(token);
            service.RegisterPushIdentifier(request)
                    .enqueue(new GcmRegisterCallback(this));
        } catch (NoConfigException error) {
            // Without a configuration the identifier is only stored locally.
        }
    }
}
