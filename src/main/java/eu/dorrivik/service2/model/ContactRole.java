/*
 * Pairs a role id with its role text, filled by Gson from the "Id" and "Role" keys and passed
 * between components as a Parcel holding the id followed by the role.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ContactRole implements Parcelable {
    @SerializedName("Id")
    public String mId;
    @SerializedName("Role")
    public String mRole;

    public ContactRole() {

    }

    /**
     * Reads the id and then the role, the order writeToParcel writes them; swapping either side
     * would exchange the two values.
     */
    public ContactRole(Parcel input) {
        mId = input.readString();
        mRole = input.readString();
    }

    public static final Parcelable.Creator<ContactRole> CREATOR = new Parcelable.Creator<ContactRole>() {
        @Override
        public ContactRole createFromParcel(Parcel input) {
            return new ContactRole(input);
        }

        @Override
        public ContactRole[] newArray(int size) {
            return new ContactRole[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel output, int flags) {
        output.writeString(mId);
        output.writeString(mRole);
    }

    public String getId() {
        return mId;
    }

    public String getRole() {
        return mRole;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public void setRole(String mRole) {
        this.mRole = mRole;
    }
}
