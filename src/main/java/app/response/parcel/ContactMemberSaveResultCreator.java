/*
 * Raw Parcelable.Creator that rebuilds ContactMemberSaveResult objects and makes typed arrays of
 * them for the class's CREATOR field.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ContactMemberSaveResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Passes null because the constructor never reads its creator argument.
        return new ContactMemberSaveResult(parcel, null);
    }

    @Override
    public Object[] newArray(int i) {
        return new ContactMemberSaveResult[i];
    }
}
