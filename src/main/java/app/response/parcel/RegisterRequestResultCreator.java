/*
 * Creator object held in RegisterRequestResult.CREATOR. Android calls createFromParcel to rebuild
 * an instance through the parcel constructor, and calls newArray to get a RegisterRequestResult
 * array of the given size.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class RegisterRequestResultCreator.
 */
public final class RegisterRequestResultCreator implements Parcelable.Creator {
    public RegisterRequestResultCreator() {
    }
    @Override
    public Object createFromParcel(Parcel parcel) {
        // null only picks the parcel overload, whose creator argument is unused.
        return new RegisterRequestResult(parcel, null);
    }

    @Override
    public Object[] newArray(int size) {
        // Typed array so the framework can store RegisterRequestResult instances.
        return new RegisterRequestResult[size];
    }
}
