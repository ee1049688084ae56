/*
 * Raw Parcelable.Creator behind SecurityInfoResult.CREATOR; it passes null for the ignored creator
 * argument and allocates arrays.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class SecurityInfoResultCreator.
 */
public final class SecurityInfoResultCreator implements Parcelable.Creator {
    public SecurityInfoResultCreator() {
    }
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new SecurityInfoResult(parcel, null);
    }
    @Override
    public Object[] newArray(int length) {
        return new SecurityInfoResult[length];
    }
}
