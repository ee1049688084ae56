/*
 * Groups credential entries under one type code and its display text, as mapped by Gson and
 * carried in a Parcel. The Parcel order is type, type text, then the typed list of Credentials,
 * which differs from the field declaration order. The constructor and writeToParcel follow that
 * same order.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CredentialType implements Parcelable {
    /**
     * The JSON key "Credentails" is matched exactly, so it must keep this spelling for the list to
     * be filled from the JSON.
     */
    @SerializedName("Credentails")
    public List<Credentials> mCredentails = new ArrayList<>();
    @SerializedName("Type")
    public String mType;
    @SerializedName("TypeText")
    public String mTypeText;

    public CredentialType() {

    }

    public CredentialType(Parcel input) {
        mType = input.readString();
        mTypeText = input.readString();
        // Each entry is rebuilt through Credentials.CREATOR, which reads its three strings in
        // turn.
        mCredentails = input.createTypedArrayList(Credentials.CREATOR);
    }

    public static final Parcelable.Creator<CredentialType> CREATOR = new Parcelable.Creator<CredentialType>() {
        @Override
        public CredentialType createFromParcel(Parcel input) {
            return new CredentialType(input);
        }

        @Override
        public CredentialType[] newArray(int size) {
            return new CredentialType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel output, int flags) {
        output.writeString(mType);
        output.writeString(mTypeText);
        output.writeTypedList(mCredentails);
    }

    public List<Credentials> getCredentails() {
        return mCredentails;
    }

    public String getType() {
        return mType;
    }

    public String getTypeText() {
        return mTypeText;
    }

    public void setCredentails(List<Credentials> mCredentails) {
        this.mCredentails = mCredentails;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public void setTypeText(String mTypeText) {
        this.mTypeText = mTypeText;
    }
}
