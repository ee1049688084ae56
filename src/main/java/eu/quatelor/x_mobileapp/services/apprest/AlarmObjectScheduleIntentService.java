/*
 * Two jobs share one queue. GET_SCHEDULES fetches the schedules of an object whose auth values and
 * reference the caller supplies. SET_SCHEDULE_TIME sends a new start and end time for one schedule
 * of the object in preferences. The starters pack their arguments into Intent extras, and
 * onHandleWork unpacks them and enqueues the REST call with a callback given this service. The
 * nested result types carry the replies; here they are posted with status -1 and the exception
 * when no configuration exists.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import android.support.v4.app.JobIntentService;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import app.prefs.AppPreferences;

import app.rest.callbacks.ObjectScheduleListCallback;
import app.rest.callbacks.ObjectScheduleListResultCreator;
import app.rest.callbacks.ScheduleTimeResultCreator;
import app.rest.callbacks.SetObjectScheduleTimeCallback;

import eu.dorrivik.service2.AppRest;
import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.NoConfigException;
import eu.dorrivik.service2.model.ObjectSchedule;
import eu.dorrivik.service2.request.SetObjectScheduleTimeRequest;
import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.SetObjectScheduleTimeResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Loads the object's schedules and sets the time of one schedule.
 */
public class AlarmObjectScheduleIntentService extends JobIntentService {

    private static final String ACTION_GET_SCHEDULES = "eu.quatelor.x_mobileapp.services.apprest.action.GET_SCHEDULES";
    private static final String ACTION_SET_SCHEDULE_TIME = "eu.quatelor.x_mobileapp.services.apprest.action.SET_SCHEDULE_TIME";

    private static final String EXTRA_AUTH_TYPE = "eu.quatelor.x_mobileapp.services.apprest.extra.AUTH_TYPE";
    private static final String EXTRA_AUTH_REF = "eu.quatelor.x_mobileapp.services.apprest.extra.AUTH_REF";
    private static final String EXTRA_REFERENCE = "eu.quatelor.x_mobileapp.services.apprest.extra.REFERENCE";
    private static final String EXTRA_SCHEDULE_ID = "eu.quatelor.x_mobileapp.services.apprest.extra.SCHEDULE_ID";
    private static final String EXTRA_START_TIME = "eu.quatelor.x_mobileapp.services.apprest.extra.START_TIME";
    private static final String EXTRA_END_TIME = "eu.quatelor.x_mobileapp.services.apprest.extra.END_TIME";

    /**
     * The parameters come as authRef then authType. The extras are keyed, so only the caller's
     * order matters, and onHandleWork passes type, ref and reference to GetObjectSchedules.
     */
    public static void startGetSchedules(Context context, String authRef, String authType, String reference) {
        Intent intent = new Intent(context, AlarmObjectScheduleIntentService.class);
        intent.setAction(ACTION_GET_SCHEDULES);
        intent.putExtra(EXTRA_AUTH_REF, authRef);
        intent.putExtra(EXTRA_AUTH_TYPE, authType);
        intent.putExtra(EXTRA_REFERENCE, reference);
        enqueueIntent(context, intent);
    }

    /**
     * Only the schedule id and the times travel in the intent; the auth values and object
     * reference are read from preferences when the job runs.
     */
    public static void startSetSchedules(Context context, String scheduleId, Long startTime, Long endTime) {
        Intent intent = new Intent(context, AlarmObjectScheduleIntentService.class);
        intent.setAction(ACTION_SET_SCHEDULE_TIME);
        intent.putExtra(EXTRA_SCHEDULE_ID, scheduleId);
        // Boxed Longs are stored as Serializable, so a null time reads back as null.
        intent.putExtra(EXTRA_START_TIME, startTime);
        intent.putExtra(EXTRA_END_TIME, endTime);
        enqueueIntent(context, intent);
    }

    public static void enqueueIntent(Context context, Intent intent) {
        // Job id 1080, shared by both actions of this class.
        JobIntentService.enqueueWork(context, AlarmObjectScheduleIntentService.class, 1080, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        final String action = intent.getAction();
        // No action means no work and no reply.
        if (action == null)
            return;
        if (ACTION_GET_SCHEDULES.equals(action)) {
            try {
                AppRest service = AppRestService.getService();
                // Uses only the intent's extras, so it can fetch schedules for an object other
                // than the one in preferences.
                service.GetObjectSchedules(intent.getStringExtra(EXTRA_AUTH_TYPE), intent.getStringExtra(EXTRA_AUTH_REF), intent.getStringExtra(EXTRA_REFERENCE)).enqueue(new ObjectScheduleListCallback(this));
            } catch (NoConfigException e) {
                EventBus.getDefault().post(new ObjectScheduleListResult(-1, e));
            }
        } else if (ACTION_SET_SCHEDULE_TIME.equals(action)) {
            final SetObjectScheduleTimeRequest request = new SetObjectScheduleTimeRequest();
            request.setId(intent.getStringExtra(EXTRA_SCHEDULE_ID));
            // The casts rely on startSetSchedules having stored Long values under these keys.
            request.setStartTime((Long) intent.getSerializableExtra(EXTRA_START_TIME));
            request.setEndTime((Long) intent.getSerializableExtra(EXTRA_END_TIME));
            request.setAuthRef(AppPreferences.getDetails().authRef);
            request.setAuthType(AppPreferences.getDetails().authType);
            request.setReference(AppPreferences.getDetails().alarmObject.getReference());
            try {
                AppRest service = AppRestService.getService();
                service.SetObjectScheduleTime(request).enqueue(new SetObjectScheduleTimeCallback(this));
            } catch (NoConfigException e) {
                EventBus.getDefault().post(new ScheduleTimeResult(-1, e));
            }
        }
    }

    /**
     * Reply type for GET_SCHEDULES: the status and message or exception from AppRestBaseResult,
     * plus the schedule list.
     */
    public static class ObjectScheduleListResult extends AppRestBaseResult {

        /**
         * The Parcelable contract finds this public static CREATOR to rebuild the type from a
         * parcel.
         */
        public static final Parcelable.Creator<ObjectScheduleListResult> CREATOR = new ObjectScheduleListResultCreator();

        public List<ObjectSchedule> schedules;

        public ObjectScheduleListResult(int status, String message) {
            super(status, message);
        }

        public ObjectScheduleListResult(int status, Throwable t) {
            super(status, t);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Writes the base fields first and then the list. The Parcel constructor reads in the
            // same order, so a new field must go at the same position in both.
            super.writeToParcel(out, flags);
            // A null list is written as a count of -1, and createTypedArrayList then returns null,
            // so null survives the round trip.
            out.writeTypedList(schedules);
        }

        public ObjectScheduleListResult(Parcel in) {
            super(in);
            this.schedules = in.createTypedArrayList(ObjectSchedule.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Reply type for SET_SCHEDULE_TIME: the base status fields plus the server's
     * SetObjectScheduleTimeResponse, which both status constructors leave null.
     */
    public static class ScheduleTimeResult extends AppRestBaseResult {

        public static final Parcelable.Creator<ScheduleTimeResult> CREATOR = new ScheduleTimeResultCreator();

        public SetObjectScheduleTimeResponse response;

        public ScheduleTimeResult(int status, String message) {
            super(status, message);
        }

        public ScheduleTimeResult(int status, Throwable t) {
            super(status, t);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // writeParcelable records the class name before the data, so readParcelable can
            // rebuild the object. A null response is written as a null name and read back as null.
            out.writeParcelable(response, flags);
        }

        public ScheduleTimeResult(Parcel in) {
            super(in);
            // The response class's loader is passed so the recorded class name can be resolved.
            this.response = in.readParcelable(SetObjectScheduleTimeResponse.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
