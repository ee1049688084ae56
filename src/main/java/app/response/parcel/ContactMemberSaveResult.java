/*
 * Result of saving contact members. It is built from a status code with either a message or a
 * throwable, or from a parcel via CREATOR, whose creator calls the parcel constructor.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

/**
 * There are no fields beyond the base result, so parceling is left entirely to the superclass.
 */
public class ContactMemberSaveResult extends AppRestBaseResult {

    public ContactMemberSaveResult(int statusCode, String repMessage) {
        super(statusCode, repMessage);
    }

    public ContactMemberSaveResult(int code, Throwable t) {
        super(code, t);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added to this class must be written after this call and read after super(in),
        // in the same order.
        super.writeToParcel(dest, flags);
    }

    /**
     * The creator argument only marks the overload and is never read.
     */
    public ContactMemberSaveResult(Parcel in, ContactMemberSaveResultCreator creator) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ContactMemberSaveResult> CREATOR = new ContactMemberSaveResultCreator();
}
