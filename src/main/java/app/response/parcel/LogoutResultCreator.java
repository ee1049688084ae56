/*
 * Parcelable.Creator held by LogoutResult.CREATOR. createFromParcel rebuilds one instance from a
 * parcel, and newArray allocates a LogoutResult array of the requested size.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class LogoutResultCreator.
 */
public final class LogoutResultCreator implements Parcelable.Creator {
    public LogoutResultCreator() {
    }
    @Override
    public Object createFromParcel(Parcel parcel) {
        // null only selects the parcel constructor overload.
        return new LogoutResult(parcel, null);
    }

    @Override
    public Object[] newArray(int size) {
        // Typed array so the framework can store LogoutResult instances.
        return new LogoutResult[size];
    }
}
