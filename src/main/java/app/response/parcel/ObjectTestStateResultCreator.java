/*
 * Raw Parcelable.Creator behind ObjectTestStateResult.CREATOR; it passes null for the ignored
 * creator argument and allocates result arrays.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class ObjectTestStateResultCreator.
 */
public final class ObjectTestStateResultCreator implements Parcelable.Creator {
    public ObjectTestStateResultCreator() {
    }
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ObjectTestStateResult(parcel, null);
    }
    @Override
    public Object[] newArray(int length) {
        return new ObjectTestStateResult[length];
    }
}
