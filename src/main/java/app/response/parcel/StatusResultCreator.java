package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class StatusResultCreator implements Parcelable.Creator {
    public StatusResultCreator() {
    }
    @Override
    public Object createFromParcel(Parcel parcel) {
        // null only selects the parcel constructor overload.
        return new StatusResult(parcel, null);
    }
    @Override
    public Object[] newArray(int size) {
        // Returns a typed StatusResult array.
        return new StatusResult[size];
    }
}
