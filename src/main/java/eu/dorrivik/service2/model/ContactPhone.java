/*
 * Adds a contact id to the phone data of Phone, mapped by Gson from the "ContactId" key and
 * carried along in a Parcel.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ContactPhone extends Phone implements Parcelable {
    @SerializedName("ContactId")
    public String mContactId;

    public ContactPhone() {
        super();
    }

    /**
     * The Phone constructor reads its own fields first, so the contact id is the next value in the
     * Parcel, matching writeToParcel.
     */
    public ContactPhone(Parcel input) {
        super(input);
        mContactId = input.readString();
    }

    public static final Parcelable.Creator<ContactPhone> CREATOR = new Parcelable.Creator<ContactPhone>() {
        @Override
        public ContactPhone createFromParcel(Parcel input) {
            return new ContactPhone(input);
        }

        @Override
        public ContactPhone[] newArray(int size) {
            return new ContactPhone[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel output, int flags) {
        // Parent fields are written first and the contact id after them, mirroring the Parcel
        // constructor.
        super.writeToParcel(output, flags);
        output.writeString(mContactId);
    }

    public String getContactId() {
        return mContactId;
    }

    public void setContactId(String mContactId) {
        this.mContactId = mContactId;
    }
}
