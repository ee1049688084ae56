/*
 * Login request body with email, password, captcha and an Info object, sent by Gson under Email,
 * Password, Captcha and Info. The only non-Parcel constructor needs a Context and builds the Info
 * from it, so a LoginRequest created in code always starts with an Info. The parcel holds the
 * three strings followed by the nested Info. The Parcel constructor reads them in that same order.
 */
package eu.dorrivik.service2.request;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.Info;

public class LoginRequest implements Parcelable {

    @SerializedName("Email")
    public String mEmail;

    @SerializedName("Password")
    public String mPassword;

    @SerializedName("Info")
    public Info mInfo;

    @SerializedName("Captcha")
    public String mCaptcha;

    public LoginRequest(Context context) {
        mInfo = new Info(context);
    }

    public LoginRequest(Parcel in) {
        mEmail = in.readString();
        mPassword = in.readString();
        mCaptcha = in.readString();
        // Info is read with its own class loader so the nested Parcelable can be found when
        // unparcelling. Because it was written last, it must also be read last.
        mInfo = in.readParcelable(Info.class.getClassLoader());
    }

    public static final Creator<LoginRequest> CREATOR = new Creator<LoginRequest>() {
        @Override
        public LoginRequest createFromParcel(Parcel in) {
            return new LoginRequest(in);
        }

        @Override
        public LoginRequest[] newArray(int size) {
            return new LoginRequest[size];
        }
    };

    public String getCaptcha() {
        return mCaptcha;
    }

    public String getEmail() {
        return mEmail;
    }

    public Info getInfo() {
        return mInfo;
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

    public void setInfo(Info info) {
        mInfo = info;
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
        // writeParcelable records a null marker when mInfo is null, and readParcelable then
        // returns null on the other side.
        dest.writeParcelable(mInfo, flags);
    }
}
