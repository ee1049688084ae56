/*
 * Acts as HolidayResult.CREATOR, rebuilding results from a Parcel and making HolidayResult arrays
 * of the requested length.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class HolidayResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new HolidayResult(parcel, null);
    }

    @Override
    public Object[] newArray(int i) {
        return new HolidayResult[i];
    }
}
