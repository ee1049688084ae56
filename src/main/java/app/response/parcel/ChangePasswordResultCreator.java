/*
 * Raw Parcelable.Creator that builds ChangePasswordResult objects from a Parcel, passing null as
 * the second constructor argument, and allocates arrays of that type.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class ChangePasswordResultCreator.
 */
public final class ChangePasswordResultCreator implements Parcelable.Creator {
    public ChangePasswordResultCreator() {
    }
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ChangePasswordResult(parcel, null);
    }
    @Override
    public Object[] newArray(int length) {
        return new ChangePasswordResult[length];
    }
}
