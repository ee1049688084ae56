/*
 * Recreates AlarmObjectScheduleIntentService.ScheduleTimeResult objects from a Parcel for
 * Android's Parcelable mechanism.
 */
package app.rest.callbacks;

import android.os.Parcel;
import android.os.Parcelable;

import eu.quatelor.x_mobileapp.services.apprest.AlarmObjectScheduleIntentService;

public final class ScheduleTimeResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new AlarmObjectScheduleIntentService.ScheduleTimeResult(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        // Array entries start as null and are filled during unparcelling.
        return new AlarmObjectScheduleIntentService.ScheduleTimeResult[i];
    }
}
