/*
 * Parcelable.Creator behind ResetPasswordRequestResult.CREATOR. createFromParcel rebuilds an
 * instance through the parcel constructor, and newArray returns a typed array of length i.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResetPasswordRequestResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        // The second argument only marks the overload, so null is passed.
        return new ResetPasswordRequestResult(parcel, null);
    }

    @Override
    public Object[] newArray(int i) {
        return new ResetPasswordRequestResult[i];
    }
}
