/*
 * Common request header with authentication type, authentication reference and a reference value,
 * sent by Gson under AuthType, AuthRef and Reference. Subclasses such as CancelAlarmRequest call
 * super(in) so these three strings are read first, then read their own fields. Those subclasses
 * write the three strings themselves in their own writeToParcel rather than calling this one, so
 * this order must be kept in step with every subclass by hand.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BaseRequest implements Parcelable {

    @SerializedName("AuthType")
    public String mAuthType;

    @SerializedName("AuthRef")
    public String mAuthRef;

    @SerializedName("Reference")
    public String mReference;


    public BaseRequest() {

    }

    public BaseRequest(Parcel in) {
        mAuthType = in.readString();
        mAuthRef = in.readString();
        mReference = in.readString();
    }

    public static final Creator<BaseRequest> CREATOR = new Creator<BaseRequest>() {
        @Override
        public BaseRequest createFromParcel(Parcel in) {
            return new BaseRequest(in);
        }

        @Override
        public BaseRequest[] newArray(int size) {
            return new BaseRequest[size];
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
        mAuthRef = authRef;
    }

    public void setAuthType(String authType) {
        mAuthType = authType;
    }

    public void setReference(String reference) {
        mReference = reference;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAuthType);
        dest.writeString(mAuthRef);
        dest.writeString(mReference);
    }
}
