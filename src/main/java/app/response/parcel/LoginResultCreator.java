/*
 * Rebuilds LoginResult objects from a parcel for Android's Parcelable machinery. createFromParcel
 * hands the parcel to LoginResult's parcel constructor, and newArray allocates LoginResult arrays
 * of the requested length.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class LoginResultCreator.
 */
public final class LoginResultCreator implements Parcelable.Creator {
    public LoginResultCreator() {
    }
    @Override
    public Object createFromParcel(Parcel parcel) {
        // null only picks the parcel constructor overload, whose creator argument is unused.
        return new LoginResult(parcel, null);
    }
    @Override
    public Object[] newArray(int length) {
        // Typed array so the framework can store LoginResult instances.
        return new LoginResult[length];
    }
}
