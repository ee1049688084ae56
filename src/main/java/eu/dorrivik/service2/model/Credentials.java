/*
 * Holds one credential field: a key, its display text and its value. Gson fills them from "Key",
 * "KeyText" and "Value", and they are copied to and from a Parcel as three strings.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Credentials implements Parcelable {
    @SerializedName("Key")
    public String mKey;
    @SerializedName("KeyText")
    public String mKeyText;
    @SerializedName("Value")
    public String mValue;

    public Credentials() {

    }

    /**
     * Reads key, key text and value in the order writeToParcel wrote them. CredentialType relies
     * on this when it rebuilds its list, since the entries follow one another in the stream.
     */
    public Credentials(Parcel input) {
        mKey = input.readString();
        mKeyText = input.readString();
        mValue = input.readString();
    }

    public static final Parcelable.Creator<Credentials> CREATOR = new Parcelable.Creator<Credentials>() {
        @Override
        public Credentials createFromParcel(Parcel input) {
            return new Credentials(input);
        }

        @Override
        public Credentials[] newArray(int size) {
            return new Credentials[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel output, int flags) {
        output.writeString(mKey);
        output.writeString(mKeyText);
        output.writeString(mValue);
    }

    public String getKey() {
        return mKey;
    }

    public String getKeyText() {
        return mKeyText;
    }

    public String getValue() {
        return mValue;
    }

    public void setKey(String mKey) {
        this.mKey = mKey;
    }

    public void setKeyText(String mKeyText) {
        this.mKeyText = mKeyText;
    }

    public void setValue(String mValue) {
        this.mValue = mValue;
    }
}
