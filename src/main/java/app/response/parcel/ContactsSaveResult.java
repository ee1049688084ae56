/*
 * Result of saving contacts. It is built from a status code with either a message or a throwable,
 * or rebuilt from a parcel through CREATOR.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

/**
 * Base fields only; nothing beyond the superclass is parceled.
 */
public class ContactsSaveResult extends AppRestBaseResult {

    public ContactsSaveResult(int statusCode, String repMessage) {
        super(statusCode, repMessage);
    }

    public ContactsSaveResult(int code, Throwable t) {
        super(code, t);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only superclass data; a field added here must also be read after super(in), in
        // the same order.
        super.writeToParcel(dest, flags);
    }

    /**
     * Reads just the superclass data, matching writeToParcel.
     */
    public ContactsSaveResult(Parcel in, ContactsSaveResultCreator creator) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ContactsSaveResult> CREATOR = new ContactsSaveResultCreator();
}
