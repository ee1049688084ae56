/*
 * Holds five strings that Gson writes as the JSON body under the key on each field: auth type,
 * reference, auth ref, and an external user name and password. The same values can cross Android
 * component boundaries as a Parcelable. writeToParcel and the Parcel constructor move them in one
 * fixed order, and CREATOR is what the platform calls to rebuild an instance. No field is checked
 * or required, so any of them may be null both in the JSON and in the parcel.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SaveCameraManagerAccountRequest implements Parcelable {

    @SerializedName("AuthType")
    public String mAuthType;

    @SerializedName("Reference")
    public String mReference;

    @SerializedName("AuthRef")
    public String mAuthRef;

    @SerializedName("ExternalUser")
    public String mExternalUser;

    @SerializedName("ExternalPassword")
    public String mExternalPassword;

    /**
     * Leaves all five fields null; Gson or callers fill them in directly or through the setters.
     */
    public SaveCameraManagerAccountRequest() {
    }

    /**
     * Read order is auth type, reference, auth ref, external user, external password. It must
     * match writeToParcel exactly, because a parcel holds values with no field names. A reordering
     * on one side only silently moves values between fields.
     */
    public SaveCameraManagerAccountRequest(Parcel in) {
        mAuthType = in.readString();
        mReference = in.readString();
        mAuthRef = in.readString();
        mExternalUser = in.readString();
        mExternalPassword = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAuthType);
        dest.writeString(mReference);
        dest.writeString(mAuthRef);
        dest.writeString(mExternalUser);
        dest.writeString(mExternalPassword);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform finds this static field by name when unparcelling, so its name, visibility and
     * static modifier must stay as they are.
     */
    public static final Creator<SaveCameraManagerAccountRequest> CREATOR = new Creator<SaveCameraManagerAccountRequest>() {
        @Override
        public SaveCameraManagerAccountRequest createFromParcel(Parcel in) {
            return new SaveCameraManagerAccountRequest(in);
        }

        @Override
        public SaveCameraManagerAccountRequest[] newArray(int size) {
            return new SaveCameraManagerAccountRequest[size];
        }
    };

    public String getAuthRef() {
        return mAuthRef;
    }

    public String getAuthType() {
        return mAuthType;
    }

    public String getExternalPassword() {
        return mExternalPassword;
    }

    public String getExternalUser() {
        return mExternalUser;
    }

    public String getReference() {
        return mReference;
    }

    public void setAuthRef(String authRef) {
        this.mAuthRef = authRef;
    }

    public void setAuthType(String authType) {
        this.mAuthType = authType;
    }

    public void setExternalPassword(String externalPassword) {
        this.mExternalPassword = externalPassword;
    }

    public void setExternalUser(String externalUser) {
        this.mExternalUser = externalUser;
    }

    public void setReference(String reference) {
        this.mReference = reference;
    }
}
