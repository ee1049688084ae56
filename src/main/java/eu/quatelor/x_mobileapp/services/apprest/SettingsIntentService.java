/*
 * Reads and saves the marketing push setting for the session's app type through AppRest, as
 * JobIntentService work with job id 1000. Both start methods call enqueueWork themselves instead
 * of a shared helper. onHandleWork matches the action and enqueues the call with a callback bound
 * to this service. Unlike the sibling services, a missing configuration is not ignored: a result
 * holding -1 and the exception is posted on the default EventBus, so subscribers waiting for the
 * read or save still get a reply.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import android.support.v4.app.JobIntentService;

import android.content.Context;
import android.content.Intent;

import app.response.parcel.MarketingPushResult;
import app.response.parcel.MarketingPushSaveResult;
import app.rest.callbacks.MarketingPushCallback;
import app.rest.callbacks.MarketingPushSaveCallback;

import eu.dorrivik.service2.AppRest;
import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.NoConfigException;
import eu.dorrivik.service2.request.SetMarketingPushEnabledRequest;
import eu.quatelor.x_mobileapp.XmobileApplication;

public class SettingsIntentService extends JobIntentService {

    public static void startGetMarketingPush(Context context) {
        Intent intent = new Intent(context, SettingsIntentService.class);
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.GET_MARKETING_PUSH");
        // This id must equal the one in startSetMarketingPush, since all work for one
        // JobIntentService class has to share a single job id.
        JobIntentService.enqueueWork(context, SettingsIntentService.class, 1000, intent);
    }

    public static void startSetMarketingPush(Context context, final boolean marketingpush) {
        Intent intent = new Intent(context, SettingsIntentService.class);
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.SET_MARKETING_PUSH");
        // The handler reads the flag back under this same key.
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.param.GET_MARKETING_PUSH", marketingpush);
        JobIntentService.enqueueWork(context, SettingsIntentService.class, 1000, intent);
    }


    @Override
    protected void onHandleWork(Intent intent) {
        final String action = intent.getAction();
        if (action == null)
            return;

        if ("eu.quatelor.x_mobileapp.services.apprest.action.GET_MARKETING_PUSH".equals(action)) {
            try {
                AppRest service = AppRestService.getService();
                service.GetMarketingPush(XmobileApplication.session.getAppType()).enqueue(new MarketingPushCallback(this));
            } catch (NoConfigException e) {
                // The result wraps -1 and the exception so the failure reaches the same EventBus
                // subscribers as a normal reply.
                MarketingPushResult result = new MarketingPushResult(-1, e);
                org.greenrobot.eventbus.EventBus.getDefault().post(result);
            }
        } else if ("eu.quatelor.x_mobileapp.services.apprest.action.SET_MARKETING_PUSH".equals(action)) {
            // A missing extra defaults to true, which enables marketing push;
            // startSetMarketingPush always sets it.
            final boolean param = intent.getBooleanExtra("eu.quatelor.x_mobileapp.services.apprest.param.GET_MARKETING_PUSH", true);
            try {
                final SetMarketingPushEnabledRequest request = new SetMarketingPushEnabledRequest();
                // The app type is read from XmobileApplication.session before getService is
                // called, so session must be set even though only NoConfigException is caught
                // here.
                request.setAppType(XmobileApplication.session.getAppType());
                request.setMarketingPushEnabled(param);
                AppRest service = AppRestService.getService();
                service.SetMarketingPush(request).enqueue(new MarketingPushSaveCallback(this));
            } catch (NoConfigException e) {
                MarketingPushSaveResult result = new MarketingPushSaveResult(-1, e);
                org.greenrobot.eventbus.EventBus.getDefault().post(result);
            }
        }
    }
}
