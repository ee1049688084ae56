/*
 * Raw Parcelable.Creator for ContactInviteResult, used through the class's typed CREATOR field.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ContactInviteResultCreator implements Parcelable.Creator {
    /**
     * Has no state, so the one instance held in CREATOR is enough.
     */
    public ContactInviteResultCreator() {
    }
    @Override
    public Object createFromParcel(Parcel parcel) {
        // null only selects the parcel constructor overload.
        return new ContactInviteResult(parcel, null);
    }
    @Override
    public Object[] newArray(int size) {
        // Returns a typed ContactInviteResult array.
        return new ContactInviteResult[size];
    }
}
