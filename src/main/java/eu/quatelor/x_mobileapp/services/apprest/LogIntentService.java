/*
 * Loads a page of the alarm object's log in the background. enqueueGetLog puts a line count, a
 * starting id and a direction into an intent. onHandleWork turns them into a query-parameter map,
 * adds the stored auth type, auth reference and object reference, and enqueues GetObjectLog with a
 * LogLinesCallback. LogLinesResult carries the returned lines, after the base status fields,
 * across a Parcel.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import android.support.v4.app.JobIntentService;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import app.rest.callbacks.LogLinesCallback;
import app.rest.callbacks.LogLinesResultCreator;

import app.prefs.AppPreferences;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.NoConfigException;
import eu.dorrivik.service2.model.LogLine;
import eu.dorrivik.service2.response.AppRestBaseResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * A {@link JobIntentService} subclass that loads the object log in the background.
 */
public class LogIntentService extends JobIntentService {
    private static final String TAG = LogIntentService.class.getSimpleName();
    private static final String ACTION_GET_LOG = "eu.quatelor.x_mobileapp.services.apprest.logintentservice.action.GET_LOG";

    private static final String EXTRA_NUMBER_LINES = "eu.quatelor.x_mobileapp.services.apprest.logintentservice.extra.LOG_LINE_NUMBERS";
    private static final String EXTRA_FROM_ID = "eu.quatelor.x_mobileapp.services.apprest.logintentservice.extra.LOG_FROM";
    private static final String EXTRA_DIRECTION = "eu.quatelor.x_mobileapp.services.apprest.logintentservice.extra.LOG_DIRECTION";

    /**
     * Pass a negative count to leave out NumLines. Pass a null or empty fromId to leave out both
     * FromId and Forward, in which case direction is ignored.
     */
    public static void enqueueGetLog(Context context, int numberOfLines, String fromId, String direction) {
        Intent intent = new Intent(context, LogIntentService.class);
        intent.setAction(ACTION_GET_LOG);
        intent.putExtra(EXTRA_NUMBER_LINES, numberOfLines);
        intent.putExtra(EXTRA_FROM_ID, fromId);
        intent.putExtra(EXTRA_DIRECTION, direction);
        enqueueWork(context, LogIntentService.class, 1040, intent);
    }

    @Override
    public void onHandleWork(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (ACTION_GET_LOG.equals(action)) {
            // -1 is the default when the extra is missing, and the check below treats it like any
            // negative count.
            int numberOfLines = intent.getIntExtra(EXTRA_NUMBER_LINES, -1);
            String fromId = intent.getStringExtra(EXTRA_FROM_ID);
            String direction = intent.getStringExtra(EXTRA_DIRECTION);
            try {
                Map<String, String> parameters = new HashMap<>();

                // For example, numberOfLines 50 with an empty fromId gives only NumLines=50. A
                // count of 0 is still sent, because the test is > -1.
                if (numberOfLines > -1) {
                    parameters.put("NumLines", String.valueOf(numberOfLines));
                }
                if (fromId != null && !fromId.isEmpty()) {
                    parameters.put("FromId", fromId);
                    // Forward is only added together with FromId. A null direction is put into the
                    // map as null.
                    parameters.put("Forward", direction);
                }

                // Needs stored details with a non-null alarmObject; a NullPointerException there
                // is not caught by the NoConfigException handler.
                AppRestService.getService().GetObjectLog(AppPreferences.getDetails().authType, AppPreferences.getDetails().authRef, AppPreferences.getDetails().alarmObject.getReference(), parameters).enqueue(new LogLinesCallback(this));
            } catch (NoConfigException error) {
                // Without a configuration there is no log to load.
            }
        }
    }

    /**
     * writeToParcel and the Parcel constructor must keep the same order: base fields first, then
     * the typed list. A null logLines list comes back as null.
     */
    public static class LogLinesResult extends AppRestBaseResult {

        public static final Parcelable.Creator<LogLinesResult> CREATOR = new LogLinesResultCreator();

        public List<LogLine> logLines;

        public LogLinesResult(int status, String message) {
            super(status, message);
        }

        public LogLinesResult(int status, Throwable t) {
            super(status, t);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeTypedList(logLines);
        }

        public LogLinesResult(Parcel in) {
            super(in);
            this.logLines = in.createTypedArrayList(LogLine.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
