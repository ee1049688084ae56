/*
 * Result of a contact invite request that carries only what AppRestBaseResult holds. It can be
 * built from a status with a message or with a throwable. It is rebuilt from a parcel through
 * CREATOR, whose creator calls the parcel constructor with null.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

public class ContactInviteResult extends AppRestBaseResult {

    public ContactInviteResult(int status, String message) {
        super(status, message);
    }
    public ContactInviteResult(int status, Throwable th) {
        super(status, th);
    }
    /**
     * Instantiates a new result.
     *
     * @param parcel the parcel
     */
    public ContactInviteResult(Parcel parcel, ContactInviteResultCreator creator) {
        // This class adds no fields, so the whole parcel layout belongs to the base class.
        super(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only delegates, which keeps it in step with the parcel constructor as long as both stay
        // field-free.
        super.writeToParcel(dest, flags);
    }

    /**
     * Static field that Android's Parcel looks up by name to unparcel this class.
     */
    public static final Parcelable.Creator<ContactInviteResult> CREATOR = new ContactInviteResultCreator();
}
