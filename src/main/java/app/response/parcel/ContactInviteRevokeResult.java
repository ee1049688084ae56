/*
 * Result of revoking a contact invite, adding no data to AppRestBaseResult. The status
 * constructors take a code with either a message or a throwable. The parcel constructor and
 * writeToParcel both defer to the base class, and CREATOR connects unparceling to the parcel
 * constructor.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

/**
 * The Class ContactInviteRevokeResult.
 *
 */
public class ContactInviteRevokeResult extends AppRestBaseResult {

    public ContactInviteRevokeResult(int statusCode, String statusMessage) {
        super(statusCode, statusMessage);
    }

    public ContactInviteRevokeResult(int statusCode, Throwable throwable) {
        super(statusCode, throwable);
    }

    /**
     * Instantiates a new result.
     *
     * @param parcel the parcel
     */
    public ContactInviteRevokeResult(Parcel parcel, ContactInviteRevokeResultCreator creator) {
        // No extra fields, so reading is left entirely to the base class. creator is not read.
        super(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only delegates; any field added here must also be read in the parcel constructor, in the
        // same order.
        super.writeToParcel(dest, flags);
    }

    /**
     * Android's Parcel looks this field up by name when unparceling this class, so it must stay
     * public and static.
     */
    public static final Parcelable.Creator<ContactInviteRevokeResult> CREATOR = new ContactInviteRevokeResultCreator();
}
