/*
 * Lets Android read ObjectScheduleListResult values out of a Parcel. All field reading is left to
 * that class's Parcel constructor, and no state is kept here.
 */
package app.rest.callbacks;

import android.os.Parcel;
import android.os.Parcelable;

import eu.quatelor.x_mobileapp.services.apprest.AlarmObjectScheduleIntentService;

/**
 * Raw Parcelable.Creator that rebuilds ObjectScheduleListResult instances from a Parcel.
 */
public final class ObjectScheduleListResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Because the interface is raw, the return type is Object, and callers must cast the value
        // to ObjectScheduleListResult.
        return new AlarmObjectScheduleIntentService.ObjectScheduleListResult(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        // The array must have the result class as its element type so typed reads can store into
        // it.
        return new AlarmObjectScheduleIntentService.ObjectScheduleListResult[i];
    }
}
