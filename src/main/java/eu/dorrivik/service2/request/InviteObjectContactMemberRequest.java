/*
 * Request to invite a contact, extending the BaseRequest header with the contact type, id, name
 * and email, the sender name, client name and address details, and a comment. Gson sends these
 * under the annotated keys. The client address goes out under the JSON key ClientAddresse, which
 * is spelled differently from the field name, and the key is what the server receives. For
 * parcelling, the layout is the three header strings, then the contact type as an int, then nine
 * strings in a fixed order. writeToParcel writes the header itself rather than through super, so
 * its first three writes must match the reads in BaseRequest(Parcel).
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Contants;

public class InviteObjectContactMemberRequest extends BaseRequest {

    @SerializedName("ContactType")
    public Contants.CONTACT_TYPE mContactType;

    @SerializedName("ContactId")
    public String mContactId;

    @SerializedName("ContactName")
    public String mContactName;

    @SerializedName("ContactEmail")
    public String mContactEmail;

    @SerializedName("FromName")
    public String mFromName;

    @SerializedName("ClientName")
    public String mClientName;

    @SerializedName("ClientAddresse")
    public String mClientAddress;

    @SerializedName("ClientZipCode")
    public String mClientZipCode;

    @SerializedName("ClientCity")
    public String mClientCity;

    @SerializedName("Comment")
    public String mComment;

    public InviteObjectContactMemberRequest() {
        super();
    }

    public InviteObjectContactMemberRequest(Parcel in) {
        super(in);
        // The enum is parcelled as its ordinal, with -1 standing for null. For example, a type
        // with ordinal 1 is written as 1 and read back as values()[1]. Reordering or removing the
        // constants in CONTACT_TYPE changes which constant an already-parcelled number maps to. An
        // index outside 0 to values().length-1, other than -1, throws
        // ArrayIndexOutOfBoundsException here.
        int tmpMContactType = in.readInt();
        mContactType = tmpMContactType == -1 ? null : Contants.CONTACT_TYPE.values()[tmpMContactType];
        // These nine reads follow writeToParcel exactly: contact id, name, email, from name,
        // client name, address, zip code, city, comment. All are strings, so a swap would not fail
        // but would put values in the wrong fields.
        mContactId = in.readString();
        mContactName = in.readString();
        mContactEmail = in.readString();
        mFromName = in.readString();
        mClientName = in.readString();
        mClientAddress = in.readString();
        mClientZipCode = in.readString();
        mClientCity = in.readString();
        mComment = in.readString();
    }

    public static final Creator<InviteObjectContactMemberRequest> CREATOR = new Creator<InviteObjectContactMemberRequest>() {
        @Override
        public InviteObjectContactMemberRequest createFromParcel(Parcel in) {
            return new InviteObjectContactMemberRequest(in);
        }

        @Override
        public InviteObjectContactMemberRequest[] newArray(int size) {
            return new InviteObjectContactMemberRequest[size];
        }
    };

    public String getClientAddress() {
        return mClientAddress;
    }

    public String getClientCity() {
        return mClientCity;
    }

    public String getClientName() {
        return mClientName;
    }

    public String getClientZipCode() {
        return mClientZipCode;
    }

    public String getComment() {
        return mComment;
    }

    public String getContactEmail() {
        return mContactEmail;
    }

    public String getContactId() {
        return mContactId;
    }

    public String getContactName() {
        return mContactName;
    }

    public Contants.CONTACT_TYPE getContactType() {
        return mContactType;
    }

    public String getFromName() {
        return mFromName;
    }

    public void setClientAddress(String clientAddress) {
        mClientAddress = clientAddress;
    }

    public void setClientCity(String clientCity) {
        mClientCity = clientCity;
    }

    public void setClientName(String clientName) {
        mClientName = clientName;
    }

    public void setClientZipCode(String clientZipCode) {
        mClientZipCode = clientZipCode;
    }

    public void setComment(String comment) {
        mComment = comment;
    }

    public void setContactEmail(String contactEmail) {
        mContactEmail = contactEmail;
    }

    public void setContactId(String contactId) {
        mContactId = contactId;
    }

    public void setContactName(String contactName) {
        mContactName = contactName;
    }

    public void setContactType(Contants.CONTACT_TYPE contactType) {
        mContactType = contactType;
    }

    public void setFromName(String fromName) {
        mFromName = fromName;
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
        // Writes -1 for a null type so the Parcel constructor can tell "unset" apart from ordinal
        // 0.
        dest.writeInt(mContactType == null ? -1 : mContactType.ordinal());
        dest.writeString(mContactId);
        dest.writeString(mContactName);
        dest.writeString(mContactEmail);
        dest.writeString(mFromName);
        dest.writeString(mClientName);
        dest.writeString(mClientAddress);
        dest.writeString(mClientZipCode);
        dest.writeString(mClientCity);
        dest.writeString(mComment);
    }
}
