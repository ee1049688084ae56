/*
 * Parcelable.Creator held by ResetPasswordResult.CREATOR. createFromParcel calls the parcel
 * constructor, and newArray returns a ResetPasswordResult array of length i.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResetPasswordResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        // The creator argument is unused by the constructor, so null is enough.
        return new ResetPasswordResult(parcel, null);
    }

    @Override
    public Object[] newArray(int i) {
        return new ResetPasswordResult[i];
    }
}
