/*
 * Request to revoke a contact invitation, identified by contact type and contact id on top of the
 * BaseRequest header. The parcel holds the three header strings, the contact type as an int
 * ordinal, and the contact id. The Parcel constructor reads the header through super(in), while
 * writeToParcel writes it inline, so both must match BaseRequest's order.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Contants;

public class InviteObjectContactMemberRevokeRequest extends BaseRequest {

    @SerializedName("ContactType")
    public Contants.CONTACT_TYPE mContactType;

    @SerializedName("ContactId")
    public String mContactId;


    public InviteObjectContactMemberRevokeRequest() {

    }

    public InviteObjectContactMemberRevokeRequest(Parcel in) {
        super(in);
        int tmpMContactType = in.readInt();
        // -1 decodes to null; any other value indexes values(), so a stored ordinal stays valid
        // only while the enum keeps its constant order. An out-of-range index throws
        // ArrayIndexOutOfBoundsException.
        mContactType = tmpMContactType == -1 ? null : Contants.CONTACT_TYPE.values()[tmpMContactType];
        mContactId = in.readString();
    }

    public static final Creator<InviteObjectContactMemberRevokeRequest> CREATOR = new Creator<InviteObjectContactMemberRevokeRequest>() {
        @Override
        public InviteObjectContactMemberRevokeRequest createFromParcel(Parcel in) {
            return new InviteObjectContactMemberRevokeRequest(in);
        }

        @Override
        public InviteObjectContactMemberRevokeRequest[] newArray(int size) {
            return new InviteObjectContactMemberRevokeRequest[size];
        }
    };

    public String getContactId() {
        return mContactId;
    }

    public Contants.CONTACT_TYPE getContactType() {
        return mContactType;
    }

    public void setContactId(String contactId) {
        mContactId = contactId;
    }

    public void setContactType(Contants.CONTACT_TYPE contactType) {
        mContactType = contactType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAuthType);
        dest.writeString(mAuthRef);
        dest.writeString(mReference);
        // Null type becomes -1, the sentinel the Parcel constructor checks for before indexing
        // values().
        dest.writeInt(mContactType == null ? -1 : mContactType.ordinal());
        dest.writeString(mContactId);
    }
}
