/*
 * Base for plain service results, carrying a result code, result text and optional captcha image
 * string mapped by Gson. It is Parcelable so results can pass between components, and
 * CheckCredentialsResponse reuses its write order and Parcel constructor to add its own field.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AppRestResult implements Parcelable {

    /**
     * Compare mResultCode with this value using equals to detect success. The match is
     * case-sensitive, so "ok" would not count.
     */
    public static final String RESULT_OK = "Ok";

    @SerializedName("ResultCode")
    public String mResultCode;
    @SerializedName("ResultText")
    public String mResultText;
    /**
     * Has no setter; it is filled by Gson or the Parcel constructor and read through
     * getCaptchaImageString.
     */
    @SerializedName("CaptchaImage")
    public String mCaptchaImage;

    public AppRestResult() {
    }

    public AppRestResult(String mResultCode, String mResultText) {
        this.mResultCode = mResultCode;
        this.mResultText = mResultText;
    }

    public String getCaptchaImageString() {
        return mCaptchaImage;
    }

    public String getResultCode() {
        return mResultCode;
    }

    public String getResultText() {
        return mResultText;
    }

    public void setResultCode(String mResultCode) {
        this.mResultCode = mResultCode;
    }

    public void setResultText(String mResultText) {
        this.mResultText = mResultText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order code, text, captcha is the Parcel layout. The Parcel constructor shares it,
        // and subclasses append to it.
        dest.writeString(this.mResultCode);
        dest.writeString(this.mResultText);
        dest.writeString(this.mCaptchaImage);
    }

    public AppRestResult(Parcel in) {
        this.mResultCode = in.readString();
        this.mResultText = in.readString();
        this.mCaptchaImage = in.readString();
    }

    /**
     * This creator builds plain AppRestResult objects. CheckCredentialsResponse declares its own
     * CREATOR so its extra field is read back.
     */
    public static final Parcelable.Creator<AppRestResult> CREATOR = new Parcelable.Creator<AppRestResult>() {
        @Override
        public AppRestResult createFromParcel(Parcel source) {
            return new AppRestResult(source);
        }

        @Override
        public AppRestResult[] newArray(int size) {
            return new AppRestResult[size];
        }
    };
}
