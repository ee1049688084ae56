/*
 * Raw Parcelable.Creator that rebuilds ContactTextsResult through its parcel constructor, passing
 * null as the creator argument.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ContactTextsResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Builds ContactTextsResult instances; newArray must return the same type as this method.
        return new ContactTextsResult(parcel, null);
    }

    @Override
    public Object[] newArray(int i) {
        // The array elements start as null.
        return new ContactTextsResult[i];
    }
}
