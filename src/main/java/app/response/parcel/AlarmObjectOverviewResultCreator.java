/*
 * Raw Parcelable.Creator behind AlarmObjectOverviewResult.CREATOR; it passes null for the
 * constructor's unused creator argument and allocates result arrays.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class AlarmObjectOverviewResultCreator.
 */
public final class AlarmObjectOverviewResultCreator implements Parcelable.Creator {
    public AlarmObjectOverviewResultCreator() {
    }
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new AlarmObjectOverviewResult(parcel, null);
    }
    @Override
    public Object[] newArray(int length) {
        return new AlarmObjectOverviewResult[length];
    }
}
