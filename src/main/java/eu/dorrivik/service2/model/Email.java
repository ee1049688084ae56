/*
 * Plain model mapped from JSON by Gson through its SerializedName keys. It is passed between
 * components as a Parcelable whose read order matches its write order.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An e-mail address of a contact, with its id and name, parcelled as three strings.
 */
public class Email implements Parcelable {

    /**
     * The JSON key is "Id", so the Java field name can change freely.
     */
    @SerializedName("Id")
    public String mId;

    @SerializedName("Name")
    public String mName;

    @SerializedName("Email")
    public String mEmail;

    public Email() {

    }

    /**
     * Reads id, name and e-mail in the order writeToParcel writes them. All three are strings, so
     * changing one order without the other swaps fields with no error.
     */
    public Email(Parcel input) {
        mId = input.readString();
        mName = input.readString();
        mEmail = input.readString();
    }

    public static final Parcelable.Creator<Email> CREATOR = new Parcelable.Creator<Email>() {
        @Override
        public Email createFromParcel(Parcel input) {
            return new Email(input);
        }

        @Override
        public Email[] newArray(int size) {
            return new Email[size];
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
        output.writeString(mEmail);
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getEmail() {
        return mEmail;
    }
}
