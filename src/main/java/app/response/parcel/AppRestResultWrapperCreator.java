package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class AppRestResultWrapperCreator.
 */
public final class AppRestResultWrapperCreator implements Parcelable.Creator {
    public AppRestResultWrapperCreator() {
    }
    @Override
    public Object createFromParcel(Parcel parcel) {
        // The second argument is never read and null only picks the parcel constructor overload.
        return new AppRestResultWrapper(parcel, null);
    }
    @Override
    public Object[] newArray(int size) {
        // Must return an AppRestResultWrapper array so typed array reads can store into it.
        return new AppRestResultWrapper[size];
    }
}
