/*
 * Request body for a password change, carrying the old password, the new password and a captcha
 * answer. Gson serializes it under OldPassword, NewPassword and Captcha. It is Parcelable on its
 * own and does not extend BaseRequest, so it has no auth header fields. The Parcel constructor
 * reads the three strings in the same order writeToParcel writes them (old, new, captcha). Any
 * added field must go in at the same position in both methods.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordRequest implements Parcelable {

    @SerializedName("OldPassword")
    public String mOldPassword;

    @SerializedName("NewPassword")
    public String mNewPassword;

    @SerializedName("Captcha")
    public String mCaptcha;

    public ChangePasswordRequest() {

    }

    public ChangePasswordRequest(Parcel in) {
        mOldPassword = in.readString();
        mNewPassword = in.readString();
        mCaptcha = in.readString();
    }

    public static final Creator<ChangePasswordRequest> CREATOR = new Creator<ChangePasswordRequest>() {
        @Override
        public ChangePasswordRequest createFromParcel(Parcel in) {
            return new ChangePasswordRequest(in);
        }

        @Override
        public ChangePasswordRequest[] newArray(int size) {
            return new ChangePasswordRequest[size];
        }
    };

    public String getCaptcha() {
        return mCaptcha;
    }

    public String getNewPassword() {
        return mNewPassword;
    }

    public String getOldPassword() {
        return mOldPassword;
    }

    public void setCaptcha(String captcha) {
        mCaptcha = captcha;
    }

    public void setNewPassword(String newPassword) {
        mNewPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        mOldPassword = oldPassword;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mOldPassword);
        dest.writeString(mNewPassword);
        dest.writeString(mCaptcha);
    }
}
