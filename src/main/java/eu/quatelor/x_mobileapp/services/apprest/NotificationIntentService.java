/*
 * Queues alarm and push-notification requests as JobIntentService work and, on the worker thread,
 * turns each one into an AppRest call. The start methods put an action string and any extras on an
 * intent and pass it to enqueueIntent. onHandleWork matches the action, reads the extras back and,
 * for alarms, adds the auth type, auth ref and object reference from AppPreferences details. It
 * then enqueues the call with a callback that receives this service, so the reply is handled there
 * and not here.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import android.support.v4.app.JobIntentService;

import android.content.Context;
import android.content.Intent;

import app.rest.callbacks.DispatchAlarmCallback;
import app.rest.callbacks.CancelAlarmCallback;
import app.rest.callbacks.AcceptPushNotificationsCallback;
import app.rest.callbacks.PushNotificationsCallback;

import app.prefs.AppPreferences;

import eu.dorrivik.service2.AppRest;
import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.NoConfigException;
import eu.dorrivik.service2.request.AcceptPushNotificationsRequest;
import eu.dorrivik.service2.request.CancelAlarmRequest;

public class NotificationIntentService extends JobIntentService {

    public static void startAcceptNotifications(Context context, long last_message) {
        Intent intent = new Intent(context, NotificationIntentService.class);
        intent.setAction("nl.dorrivik.dorrivik.service.action.ACCEPT_NOTIFICATIONS");
        intent.putExtra("nl.dorrivik.dorrivik.service.extra.LAST_MESSAGE_TIME", last_message);
        enqueueIntent(context, intent);
    }

    public static void startCancelAlarm(Context context, String alarm_id) {
        Intent intent = new Intent(context, NotificationIntentService.class);
        intent.setAction("nl.dorrivik.dorrivik.service.action.ACTION_CANCEL_ALARM");
        intent.putExtra("nl.dorrivik.dorrivik.service.extra.EXTRA_PARAM_ALARM_ID", alarm_id);
        enqueueIntent(context, intent);
    }

    public static void startGetPushNotifications(Context context) {
        Intent intent = new Intent(context, NotificationIntentService.class);
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.GET_PUSH_NOTIFICATIONS");
        enqueueIntent(context, intent);
    }

    /**
     * JobIntentService needs one fixed job id for all work of one class, so every start method
     * here goes through this helper with 1050, and the id also differs from 1020, 1010 and 1000
     * used by the sibling services.
     */
    public static void enqueueIntent(Context context, Intent intent) {
        JobIntentService.enqueueWork(context, NotificationIntentService.class, 1050, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // A null action is ignored, and an action that matches none of the branches below also
        // does nothing.
        final String action = intent.getAction();
        if (action == null)
            return;
        if ("eu.quatelor.x_mobileapp.services.apprest.action.GET_PUSH_NOTIFICATIONS".equals(action)) {
            try {
                AppRest service = AppRestService.getService();
                // The call is handed a PushNotificationsCallback instead of being run here, so
                // onHandleWork can finish before any reply arrives.
                service.GetPushNotifications().enqueue(new PushNotificationsCallback(this));
            } catch (NoConfigException e) {
                // without a configuration nothing is requested
            }
        } else if ("nl.dorrivik.dorrivik.service.action.ACTION_CANCEL_ALARM".equals(action)) {
            final String alarmid = intent.getStringExtra("nl.dorrivik.dorrivik.service.extra.EXTRA_PARAM_ALARM_ID");
            try {
                CancelAlarmRequest request = new CancelAlarmRequest();
                request.setAlarmId(alarmid);
                // The three identity values are read from AppPreferences.getDetails() when the
                // work runs, not when it was queued; getReference needs alarmObject to be set, and
                // only NoConfigException is caught around these lines.
                request.setAuthType(AppPreferences.getDetails().authType);
                request.setAuthRef(AppPreferences.getDetails().authRef);
                request.setReference(AppPreferences.getDetails().alarmObject.getReference());
                AppRest service = AppRestService.getService();
                service.CancelAlarm(request).enqueue(new CancelAlarmCallback(this));
            } catch (NoConfigException e) {
                // without a configuration nothing is sent
            }
        } else if ("nl.dorrivik.dorrivik.service.action.ACTION_DISPATCH_ALARM".equals(action)) {
            // This branch builds the same CancelAlarmRequest as the cancel branch from the same
            // alarm id extra key; it differs only in calling DispatchAlarm with
            // DispatchAlarmCallback, and no start method in this class sets this action.
            final String alarmid = intent.getStringExtra("nl.dorrivik.dorrivik.service.extra.EXTRA_PARAM_ALARM_ID");
            try {
                CancelAlarmRequest request = new CancelAlarmRequest();
                request.setAlarmId(alarmid);
                request.setAuthType(AppPreferences.getDetails().authType);
                request.setAuthRef(AppPreferences.getDetails().authRef);
                request.setReference(AppPreferences.getDetails().alarmObject.getReference());
                AppRest service = AppRestService.getService();
                service.DispatchAlarm(request).enqueue(new DispatchAlarmCallback(this));
            } catch (NoConfigException e) {
                // without a configuration nothing is sent
            }
        } else if ("nl.dorrivik.dorrivik.service.action.ACCEPT_NOTIFICATIONS".equals(action)) {
            // A missing extra gives -1; startAcceptNotifications always sets it, so -1 is sent
            // only for intents queued directly through enqueueIntent.
            final long last_message = intent.getLongExtra("nl.dorrivik.dorrivik.service.extra.LAST_MESSAGE_TIME", -1);
            final AcceptPushNotificationsRequest request = new AcceptPushNotificationsRequest();
            request.setLastNotification(last_message);
            try {
                AppRest service = AppRestService.getService();
                service.AcceptPushNotifications(request).enqueue(new AcceptPushNotificationsCallback(this));
            } catch (NoConfigException e) {
                // without a configuration nothing is sent
            }
        }
    }
}
