/*
 * Raw Parcelable.Creator behind AlarmObjectDetailsResult.CREATOR: it rebuilds each result from a
 * Parcel through the parcel constructor and allocates arrays of that type.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class AlarmObjectDetailsResultCreator.
 */
public final class AlarmObjectDetailsResultCreator implements Parcelable.Creator {
    public AlarmObjectDetailsResultCreator() {
    }
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new AlarmObjectDetailsResult(parcel);
    }
    @Override
    public Object[] newArray(int length) {
        return new AlarmObjectDetailsResult[length];
    }
}
