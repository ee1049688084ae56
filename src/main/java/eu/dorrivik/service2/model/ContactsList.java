/*
 * Models a named contact list with a rotate-days setting and its entries, as read by Gson and sent
 * between components as a Parcel. The Parcel holds the id, name and rotate-days string, then the
 * entries as a typed list rebuilt with ContactListContact.CREATOR. The constructor and
 * writeToParcel must keep this same order.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ContactsList implements Parcelable {
    @SerializedName("Id")
    public String mId;
    @SerializedName("Name")
    public String mName;
    /**
     * Kept as the raw string from the JSON; it is not parsed to a number here.
     */
    @SerializedName("RotateDays")
    public String mRotateDays;
    @SerializedName("ContactList")
    public List<ContactListContact> mContactList = new ArrayList<>();

    public ContactsList() {

    }

    public ContactsList(Parcel input) {
        mId = input.readString();
        mName = input.readString();
        mRotateDays = input.readString();
        // Matches writeTypedList in writeToParcel; a list written as null comes back null here,
        // not empty.
        mContactList = input.createTypedArrayList(ContactListContact.CREATOR);
    }

    public static final Parcelable.Creator<ContactsList> CREATOR = new Parcelable.Creator<ContactsList>() {
        @Override
        public ContactsList createFromParcel(Parcel input) {
            return new ContactsList(input);
        }

        @Override
        public ContactsList[] newArray(int size) {
            return new ContactsList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel output, int flags) {
        output.writeString(mId);
        output.writeString(mName);
        output.writeString(mRotateDays);
        output.writeTypedList(mContactList);
    }

    public List<ContactListContact> getContactList() {
        return mContactList;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getRotateDays() {
        return mRotateDays;
    }

    public void setContactList(List<ContactListContact> mContactList) {
        this.mContactList = mContactList;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setRotateDays(String mRotateDays) {
        this.mRotateDays = mRotateDays;
    }
}
