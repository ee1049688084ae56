/*
 * Raw Parcelable.Creator behind DispatchAlarmResult.CREATOR that rebuilds instances from a parcel
 * and returns typed arrays.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class DispatchAlarmResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        // The null second argument only selects the Parcel overload, and nothing reads it.
        return new DispatchAlarmResult(parcel, null);
    }

    @Override
    public Object[] newArray(int i) {
        // The array elements start as null.
        return new DispatchAlarmResult[i];
    }
}
