/*
 * Raw Parcelable.Creator for ContactInviteRevokeResult; it is stateless, so the single instance
 * held in CREATOR serves every unparcel.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class ContactInviteRevokeResultCreator.
 */
public final class ContactInviteRevokeResultCreator implements Parcelable.Creator {
    /**
     * The creator keeps no fields, so this constructor has nothing to set.
     */
    public ContactInviteRevokeResultCreator() {
    }
    @Override
    public Object createFromParcel(Parcel parcel) {
        // The creator argument is never read, so null is passed.
        return new ContactInviteRevokeResult(parcel, null);
    }
    @Override
    public Object[] newArray(int i) {
        // Returns a typed ContactInviteRevokeResult array of the requested length.
        return new ContactInviteRevokeResult[i];
    }
}
