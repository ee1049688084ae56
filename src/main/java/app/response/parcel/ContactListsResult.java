/*
 * Wraps a contact-lists-with-options response in the base result's status and parcels it, base
 * fields first, then the response, in matching order on both sides.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.GetObjectContactListsWithOptionsResponse;

public class ContactListsResult extends AppRestBaseResult {
    public GetObjectContactListsWithOptionsResponse contactListsResponse;

    public ContactListsResult(int statusCode, String repMessage) {
        super(statusCode, repMessage);
    }

    public ContactListsResult(int code, Throwable t) {
        super(code, t);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written with its class name so the reader can find its Creator; null is allowed.
        dest.writeParcelable(this.contactListsResponse, flags);
    }

    public ContactListsResult(Parcel in, ContactListsResultCreator creator) {
        super(in);
        // Uses the response class's loader to resolve the written class name.
        this.contactListsResponse = in.readParcelable(GetObjectContactListsWithOptionsResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ContactListsResult> CREATOR = new ContactListsResultCreator();
}
