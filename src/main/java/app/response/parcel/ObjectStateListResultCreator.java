package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class ObjectStateListResultCreator.
 */
public final class ObjectStateListResultCreator implements Parcelable.Creator {
    public ObjectStateListResultCreator() {
    }
    @Override
    public Object createFromParcel(Parcel parcel) {
        // null fills the unused creator parameter; only the parcel is read.
        return new ObjectStateListResult(parcel, null);
    }
    @Override
    public Object[] newArray(int length) {
        // Typed array so typed list and array reads can store results in it.
        return new ObjectStateListResult[length];
    }
}
