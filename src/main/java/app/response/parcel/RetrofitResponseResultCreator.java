package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class RetrofitResponseResultCreator.
 */
public final class RetrofitResponseResultCreator implements Parcelable.Creator {
    public RetrofitResponseResultCreator() {
    }
    @Override
    public Object createFromParcel(Parcel parcel) {
        // null only picks the parcel constructor overload, whose creator argument is unused.
        return new RetrofitResponseResult(parcel, null);
    }
    @Override
    public Object[] newArray(int length) {
        // Typed array so the framework can store RetrofitResponseResult instances.
        return new RetrofitResponseResult[length];
    }
}
