/*
 * Raw Parcelable.Creator behind ServiceObjectListResult.CREATOR; it passes null for the ignored
 * creator argument and allocates result arrays.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class ServiceObjectListResultCreator.
 */
public final class ServiceObjectListResultCreator implements Parcelable.Creator {
    public ServiceObjectListResultCreator() {
    }
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ServiceObjectListResult(parcel, null);
    }
    @Override
    public Object[] newArray(int length) {
        return new ServiceObjectListResult[length];
    }
}
