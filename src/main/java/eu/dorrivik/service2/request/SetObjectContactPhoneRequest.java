package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.Phone;

/**
 * Adds the auth fields and reference to Phone for the JSON body. The parcel holds Phone's fields
 * first, then the three strings declared in this class.
 */
public class SetObjectContactPhoneRequest extends Phone implements Parcelable {

    @SerializedName("AuthType")
    public String mAuthType;

    @SerializedName("AuthRef")
    public String mAuthRef;

    @SerializedName("Reference")
    public String mReference;

    public SetObjectContactPhoneRequest() {
    }

    /**
     * Reads Phone's fields, then auth type, auth ref and reference in the order writeToParcel writes
     * them.
     */
    public SetObjectContactPhoneRequest(Parcel in) {
        super(in);
        mAuthType = in.readString();
        mAuthRef = in.readString();
        mReference = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added to this parcel must be added at the same position in the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(mAuthType);
        dest.writeString(mAuthRef);
        dest.writeString(mReference);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SetObjectContactPhoneRequest> CREATOR = new Creator<SetObjectContactPhoneRequest>() {
        @Override
        public SetObjectContactPhoneRequest createFromParcel(Parcel in) {
            return new SetObjectContactPhoneRequest(in);
        }

        @Override
        public SetObjectContactPhoneRequest[] newArray(int size) {
            return new SetObjectContactPhoneRequest[size];
        }
    };

    public String getAuthRef() {
        return mAuthRef;
    }

    public String getAuthType() {
        return mAuthType;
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

    public void setReference(String reference) {
        this.mReference = reference;
    }
}
