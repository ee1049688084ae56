/*
 * Holds one credential as a key, its value and a key text, filled by Gson from "Key", "Value" and
 * "KeyText" and passed between components as a Parcelable. CredentialType keeps a list of these
 * and parcels them through writeList.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Credential implements Parcelable {

    @SerializedName("Key")
    public String mKey;
    @SerializedName("Value")
    public String mValue;
    @SerializedName("KeyText")
    public String mKeyText;

    public Credential() {
    }

    /**
     * Reads the strings in the order writeToParcel writes them: key, value, then key text.
     */
    public Credential(Parcel in) {
        this.mKey = in.readString();
        this.mValue = in.readString();
        this.mKeyText = in.readString();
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
    public void setKey(String Key) {
        this.mKey = Key;
    }
    public void setKeyText(String KeyText) {
        this.mKeyText = KeyText;
    }
    public void setValue(String Value) {
        this.mValue = Value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mKey);
        dest.writeString(this.mValue);
        dest.writeString(this.mKeyText);
    }
    /**
     * readList in CredentialType relies on this field to recreate each Credential from the Parcel.
     */
    public static final Parcelable.Creator<Credential> CREATOR = new Parcelable.Creator<Credential>() {
        @Override
        public Credential createFromParcel(Parcel source) {
            return new Credential(source);
        }

        @Override
        public Credential[] newArray(int size) {
            return new Credential[size];
        }
    };
}
