package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class EmptyStatusResultCreator.
 */
public final class EmptyStatusResultCreator implements Parcelable.Creator {
    public EmptyStatusResultCreator() {
    }
    @Override
    public Object createFromParcel(Parcel parcel) {
        // The constructor never reads its creator argument, so null is passed.
        return new EmptyStatusResult(parcel, null);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns an EmptyStatusResult array of the given size.
        return new EmptyStatusResult[size];
    }
}
