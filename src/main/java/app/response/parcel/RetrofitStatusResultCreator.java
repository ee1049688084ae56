package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class RetrofitStatusResultCreator.
 */
public final class RetrofitStatusResultCreator implements Parcelable.Creator {
    public RetrofitStatusResultCreator() {
    }
    @Override
    public Object createFromParcel(Parcel parcel) {
        // null only selects the parcel constructor overload.
        return new RetrofitStatusResult(parcel, null);
    }

    @Override
    public Object[] newArray(int size) {
        // Typed array so the framework can store RetrofitStatusResult instances.
        return new RetrofitStatusResult[size];
    }
}
