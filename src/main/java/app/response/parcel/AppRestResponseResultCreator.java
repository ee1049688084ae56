package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class AppRestResponseResultCreator.
 */
public final class AppRestResponseResultCreator implements Parcelable.Creator {
    public AppRestResponseResultCreator() {
    }
    @Override
    public Object createFromParcel(Parcel parcel) {
        // null only picks the parcel overload, whose creator argument is unused.
        return new AppRestResponseResult(parcel, null);
    }

    @Override
    public Object[] newArray(int size) {
        // Typed array so the framework can store AppRestResponseResult instances.
        return new AppRestResponseResult[size];
    }
}
