package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class FallbackResultCreator implements Parcelable.Creator {
    public FallbackResultCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Produces ErrorRestResult instances, not a type named after this creator.
        return new ErrorRestResult(parcel, null);
    }

    @Override
    public Object[] newArray(int length) {
        // The array element type must be ErrorRestResult to match createFromParcel.
        return new ErrorRestResult[length];
    }
}
