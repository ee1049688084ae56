/*
 * Request that registers a device push identifier, with mobile type, device name, push identifier,
 * app type and ComSet value. The no-arg constructor fills in the mobile type as "Android" and the
 * device name from Build.MODEL. The push identifier, app type and ComSet stay null until their
 * setters are called. The Parcel constructor does not apply those defaults: every field, including
 * the preset ones, comes from the parcel. The parcel order is app type, comset, device name,
 * mobile type, push identifier, which differs from the field declaration order.
 */
package eu.dorrivik.service2.request;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RegisterPushIdentifierRequest implements Parcelable {

    @SerializedName("MobileType")
    public String mMobileType;

    @SerializedName("DeviceName")
    public String mDeviceName;

    @SerializedName("PushIdentifier")
    public String mPushIdentifier;

    @SerializedName("AppType")
    public String mAppType;

    @SerializedName("ComSet")
    public String mComset;


    /**
     * Presets the two fields that come from the platform, so callers only supply the push
     * identifier, app type and comset.
     */
    public RegisterPushIdentifierRequest() {
        mMobileType = "Android";
        mDeviceName = Build.MODEL;
    }

    /**
     * Reads in writeToParcel's order, not the declaration order. Keep both methods in this order
     * when adding fields, since all five values are strings and a mismatch fails silently.
     */
    public RegisterPushIdentifierRequest(Parcel in) {
        mAppType = in.readString();
        mComset = in.readString();
        mDeviceName = in.readString();
        mMobileType = in.readString();
        mPushIdentifier = in.readString();
    }

    public static final Creator<RegisterPushIdentifierRequest> CREATOR = new Creator<RegisterPushIdentifierRequest>() {
        @Override
        public RegisterPushIdentifierRequest createFromParcel(Parcel in) {
            return new RegisterPushIdentifierRequest(in);
        }

        @Override
        public RegisterPushIdentifierRequest[] newArray(int size) {
            return new RegisterPushIdentifierRequest[size];
        }
    };

    public String getAppType() {
        return mAppType;
    }

    public String getComset() {
        return mComset;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public String getMobileType() {
        return mMobileType;
    }

    public String getPushIdentifier() {
        return mPushIdentifier;
    }

    public void setAppType(String appType) {
        mAppType = appType;
    }

    public void setComset(String comset) {
        mComset = comset;
    }

    public void setDeviceName(String deviceName) {
        mDeviceName = deviceName;
    }

    public void setMobileType(String mobileType) {
        mMobileType = mobileType;
    }

    public void setPushIdentifier(String pushIdentifier) {
        mPushIdentifier = pushIdentifier;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAppType);
        dest.writeString(mComset);
        dest.writeString(mDeviceName);
        dest.writeString(mMobileType);
        dest.writeString(mPushIdentifier);
    }


}
