package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class AppRestResultHolderCreator.
 */
public final class AppRestResultHolderCreator implements Parcelable.Creator {
    public AppRestResultHolderCreator() {
    }
    @Override
    public Object createFromParcel(Parcel parcel) {
        // The creator argument is never read, so null is passed.
        return new AppRestResultHolder(parcel, null);
    }
    @Override
    public Object[] newArray(int size) {
        // Returns an AppRestResultHolder array of the requested size.
        return new AppRestResultHolder[size];
    }
}
