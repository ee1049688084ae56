/*
 * Registration request body holding email, password and a captcha answer, sent by Gson under
 * Email, Password and Captcha. It is Parcelable without a BaseRequest header. The Parcel
 * constructor and writeToParcel both use the order email, password, captcha. A null field is
 * written as a null string and reads back as null.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RegisterRequest implements Parcelable {

    @SerializedName("Email")
    public String mEmail;

    @SerializedName("Password")
    public String mPassword;

    @SerializedName("Captcha")
    public String mCaptcha;

    public RegisterRequest() {

    }

    public RegisterRequest(Parcel in) {
        mEmail = in.readString();
        mPassword = in.readString();
        mCaptcha = in.readString();
    }

    public static final Creator<RegisterRequest> CREATOR = new Creator<RegisterRequest>() {
        @Override
        public RegisterRequest createFromParcel(Parcel in) {
            return new RegisterRequest(in);
        }

        @Override
        public RegisterRequest[] newArray(int size) {
            return new RegisterRequest[size];
        }
    };

    public String getCaptcha() {
        return mCaptcha;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setCaptcha(String captcha) {
        mCaptcha = captcha;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mEmail);
        dest.writeString(mPassword);
        dest.writeString(mCaptcha);
    }

}
