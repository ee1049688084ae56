/*
 * Raw Parcelable.Creator behind HolidaysSaveResult.CREATOR that rebuilds instances from a parcel
 * and returns typed arrays.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class HolidaysSaveResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Passes null since the constructor ignores its creator argument.
        return new HolidaysSaveResult(parcel, null);
    }

    @Override
    public Object[] newArray(int i) {
        // The array elements start as null.
        return new HolidaysSaveResult[i];
    }
}
