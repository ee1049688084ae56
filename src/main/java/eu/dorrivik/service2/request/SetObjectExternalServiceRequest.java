/*
 * Carries an auth type, reference, service type, user name and password as one request body, with
 * each field given its wire key for Gson. The object can also move between Android components as a
 * Parcelable: writeToParcel and the Parcel constructor handle the five strings in one fixed order,
 * and CREATOR rebuilds an instance through that constructor.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SetObjectExternalServiceRequest implements Parcelable {

    @SerializedName("AuthType")
    public String mAuthType;
    @SerializedName("Reference")
    public String mReference;
    @SerializedName("ESType")
    public String mType;
    @SerializedName("ESUser")
    public String mUser;
    @SerializedName("ESPassword")
    public String mPassword;

    public String getAuthType() {
        return mAuthType;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getReference() {
        return mReference;
    }

    public String getType() {
        return mType;
    }

    public String getUser() {
        return mUser;
    }

    public void setAuthType(String AuthType) {
        this.mAuthType = AuthType;
    }

    public void setPassword(String Password) {
        this.mPassword = Password;
    }

    public void setReference(String Reference) {
        this.mReference = Reference;
    }

    public void setType(String Type) {
        this.mType = Type;
    }

    public void setUser(String User) {
        this.mUser = User;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the Parcel layout. The Parcel constructor reads the same five
        // strings in the same order, so adding or moving a field needs the same change in both
        // places.
        dest.writeString(this.mAuthType);
        dest.writeString(this.mReference);
        dest.writeString(this.mType);
        dest.writeString(this.mUser);
        dest.writeString(this.mPassword);
    }

    public SetObjectExternalServiceRequest() {
    }

    public SetObjectExternalServiceRequest(Parcel in) {
        this.mAuthType = in.readString();
        this.mReference = in.readString();
        this.mType = in.readString();
        this.mUser = in.readString();
        this.mPassword = in.readString();
    }

    /**
     * The Parcelable contract requires this field. Android looks it up by name to recreate
     * instances and typed arrays from a Parcel.
     */
    public static final Parcelable.Creator<SetObjectExternalServiceRequest> CREATOR = new Parcelable.Creator<SetObjectExternalServiceRequest>() {
        @Override
        public SetObjectExternalServiceRequest createFromParcel(Parcel source) {
            return new SetObjectExternalServiceRequest(source);
        }

        @Override
        public SetObjectExternalServiceRequest[] newArray(int size) {
            return new SetObjectExternalServiceRequest[size];
        }
    };
}
