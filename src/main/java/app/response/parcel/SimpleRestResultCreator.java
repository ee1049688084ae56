package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class SimpleRestResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        // The creator argument is unused by the constructor, so null is enough.
        return new SimpleRestResult(parcel, null);
    }

    @Override
    public Object[] newArray(int i) {
        return new SimpleRestResult[i];
    }
}
