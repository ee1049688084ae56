/*
 * Raw Parcelable.Creator behind ObjectTestZonesResult.CREATOR; it passes null for the ignored
 * creator argument and allocates result arrays.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class ObjectTestZonesResultCreator.
 */
public final class ObjectTestZonesResultCreator implements Parcelable.Creator {
    public ObjectTestZonesResultCreator() {
    }
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ObjectTestZonesResult(parcel, null);
    }
    @Override
    public Object[] newArray(int length) {
        return new ObjectTestZonesResult[length];
    }
}
