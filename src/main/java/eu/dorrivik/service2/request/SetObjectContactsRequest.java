/*
 * Wraps a list of ContactsList entries together with the auth fields and reference inherited from
 * BaseRequest. writeToParcel puts auth type, auth ref and reference first and the typed list last.
 * The Parcel constructor relies on super(in) to read those three strings before it takes the list.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.ContactsList;

import java.util.ArrayList;
import java.util.List;

public class SetObjectContactsRequest extends BaseRequest {
    @SerializedName("ContactList")
    public List<ContactsList> mContactList = new ArrayList<>();

    public SetObjectContactsRequest() {
    }

    public SetObjectContactsRequest(Parcel in) {
        super(in);
        // Each entry is rebuilt through ContactsList.CREATOR, and a null list written by
        // writeTypedList comes back as null, not as an empty list.
        mContactList = in.createTypedArrayList(ContactsList.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAuthType);
        dest.writeString(mAuthRef);
        dest.writeString(mReference);
        dest.writeTypedList(mContactList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SetObjectContactsRequest> CREATOR = new Parcelable.Creator<SetObjectContactsRequest>() {
        @Override
        public SetObjectContactsRequest createFromParcel(Parcel in) {
            return new SetObjectContactsRequest(in);
        }

        @Override
        public SetObjectContactsRequest[] newArray(int size) {
            return new SetObjectContactsRequest[size];
        }
    };

    public List<ContactsList> getContactList() {
        return mContactList;
    }

    public void setContactList(List<ContactsList> contactList) {
        // Keeps the caller's list instance without copying it, so the stored list may be null or
        // shared with the caller.
        this.mContactList = contactList;
    }

}
