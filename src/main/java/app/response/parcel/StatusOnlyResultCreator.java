package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class StatusOnlyResultCreator.
 */
public final class StatusOnlyResultCreator implements Parcelable.Creator {
    public StatusOnlyResultCreator() {
    }
    @Override
    public Object createFromParcel(Parcel parcel) {
        // The creator argument is never read, so null is passed.
        return new StatusOnlyResult(parcel, null);
    }
    @Override
    public Object[] newArray(int i) {
        // Returns a typed StatusOnlyResult array of the requested length.
        return new StatusOnlyResult[i];
    }
}
