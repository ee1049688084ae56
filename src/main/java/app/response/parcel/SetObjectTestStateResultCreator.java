/*
 * Parcelable.Creator held by SetObjectTestStateResult.CREATOR. Android calls createFromParcel to
 * rebuild an instance, with its base fields and appRestResult, through the parcel constructor, and
 * calls newArray to allocate typed arrays of the requested size.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class SetObjectTestStateResultCreator.
 */
public final class SetObjectTestStateResultCreator implements Parcelable.Creator {
    public SetObjectTestStateResultCreator() {
    }
    @Override
    public Object createFromParcel(Parcel parcel) {
        // The second argument is never read and null only picks the parcel constructor overload.
        return new SetObjectTestStateResult(parcel, null);
    }
    @Override
    public Object[] newArray(int size) {
        // Must return a SetObjectTestStateResult array so typed array reads can store into it.
        return new SetObjectTestStateResult[size];
    }
}
