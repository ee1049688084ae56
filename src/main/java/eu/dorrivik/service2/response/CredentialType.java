/*
 * Groups a list of Credential objects under a type and type text, mapped by Gson and parcelled as
 * the two strings followed by the list. AppRestBaseResult carries one of these and parcels it with
 * writeParcelable, which calls writeToParcel here.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CredentialType implements Parcelable {

    @SerializedName("Credentials")
    public ArrayList<Credential> mCredentials = new ArrayList<Credential>();
    @SerializedName("Type")
    public String mType;
    @SerializedName("TypeText")
    public String mTypeText;

    public ArrayList<Credential> getCredentials() {
        return mCredentials;
    }

    public String getType() {
        return mType;
    }

    public String getTypeText() {
        return mTypeText;
    }

    public void setCredentials(ArrayList<Credential> Credentials) {
        this.mCredentials = Credentials;
    }

    public void setType(String Type) {
        this.mType = Type;
    }

    public void setTypeText(String TypeText) {
        this.mTypeText = TypeText;
    }

    public CredentialType() {
    }

    public CredentialType(Parcel in) {
        this.mType = in.readString();
        this.mTypeText = in.readString();
        // The list is created before readList because readList appends into the list it is given.
        // Credential's class loader lets each element be recreated through its CREATOR.
        this.mCredentials = new ArrayList<>();
        in.readList(this.mCredentials, Credential.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mType);
        dest.writeString(this.mTypeText);
        dest.writeList(this.mCredentials);
    }

    public static final Parcelable.Creator<CredentialType> CREATOR = new Parcelable.Creator<CredentialType>() {
        @Override
        public CredentialType createFromParcel(Parcel source) {
            return new CredentialType(source);
        }

        @Override
        public CredentialType[] newArray(int size) {
            return new CredentialType[size];
        }
    };
}
