/*
 * Holds an email and a captcha answer that Gson writes under the keys "Email" and "Captcha". The
 * same two values can also pass between Android components as a Parcelable.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordRequest implements Parcelable {

    @SerializedName("Email")
    public String mEmail;

    @SerializedName("Captcha")
    public String mCaptcha;

    public String getCaptcha() {
        return mCaptcha;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setCaptcha(String captcha) {
        this.mCaptcha = captcha;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }

    public ResetPasswordRequest() {
    }

    /**
     * Reads email and then captcha, the order writeToParcel writes them, and a null string written
     * on either side comes back as null.
     */
    public ResetPasswordRequest(Parcel in) {
        mEmail = in.readString();
        mCaptcha = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mEmail);
        dest.writeString(mCaptcha);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by name to rebuild instances from a parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<ResetPasswordRequest> CREATOR = new Creator<ResetPasswordRequest>() {
        @Override
        public ResetPasswordRequest createFromParcel(Parcel in) {
            return new ResetPasswordRequest(in);
        }

        @Override
        public ResetPasswordRequest[] newArray(int size) {
            return new ResetPasswordRequest[size];
        }
    };
}
