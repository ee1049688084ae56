/*
 * Parcelable.Creator stored in RegisterResult.CREATOR. It rebuilds RegisterResult objects through
 * their parcel constructor and sizes arrays for them. It uses the raw Creator type, so both
 * methods return Object types and callers cast.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class RegisterResultCreator implements Parcelable.Creator {
    public RegisterResultCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Produces RegisterResult instances.
        return new RegisterResult(parcel, null);
    }

    @Override
    public Object[] newArray(int length) {
        // The array element type must be RegisterResult to match createFromParcel.
        return new RegisterResult[length];
    }
}
