/*
 * Base for REST call results, holding the HTTP status code, message and any Throwable alongside
 * the Gson-mapped error, credential type and captcha fields. The constructors cover three cases: a
 * failure with a Throwable, a plain code and message, or a Retrofit Response, from which the
 * status and message are copied along with the captcha string of an AppRestResult body. The class
 * is abstract and has no CREATOR, so a concrete subclass needs its own CREATOR that calls the
 * Parcel constructor, which reads the fields in writeToParcel's order.
 */
package eu.dorrivik.service2.response;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.google.gson.annotations.SerializedName;

import retrofit2.Response;

public abstract class AppRestBaseResult implements Parcelable {

    /**
     * HTTP success status that code can be compared against; a Response with status 200 matches.
     */
    public static int RESULT_OK = 200;
    public int code;
    public String message;
    public Throwable t;

    @SerializedName("Error")
    public ServiceError mError;

    @SerializedName("CredentialType")
    public CredentialType mCredentialType;
    @SerializedName("CaptchaImage")
    public String mCaptchaImage;


    public AppRestBaseResult() {
    }

    public AppRestBaseResult(int code, Throwable t) {
        this.code = code;
        this.t = t;
    }

    public AppRestBaseResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public AppRestBaseResult(Response response) {
        this.code = response.code();
        this.message = response.message();
        // A null body fails the instanceof test, so a response without a body leaves mCaptchaImage
        // null. Only an AppRestResult body can supply a captcha here.
        if ((response.body() instanceof AppRestResult)) {
            AppRestResult res = (AppRestResult) response.body();
            this.setCaptchaImage(res.getCaptchaImageString());
        }
    }

    public AppRestBaseResult(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
        this.t = (Throwable) in.readSerializable();
        this.mError = in.readParcelable(ServiceError.class.getClassLoader());
        this.mCredentialType = in.readParcelable(CredentialType.class.getClassLoader());
        this.mCaptchaImage = in.readString();
    }

    // Decodes the Base64 captcha into a bitmap, or null if there is none
    public Bitmap getCaptchaImage() {
        if ((this.mCaptchaImage != null) && (this.mCaptchaImage.length() > 0)) {
            // Base64.decode throws IllegalArgumentException on malformed input, and
            // decodeByteArray returns null when the bytes are not a decodable image. A non-empty
            // captcha string can therefore still yield null.
            byte[] decodedString = Base64.decode(this.mCaptchaImage, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        }
        return null;
    }

    public String getCaptchaImageString(){
        return this.mCaptchaImage;
    }

    public int getCode() {
        return code;
    }

    public CredentialType getCredentialType() {
        return mCredentialType;
    }

    public ServiceError getError() {
        return mError;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getT() {
        return t;
    }

    public void setCaptchaImage(String CaptchaImage) {
        this.mCaptchaImage = CaptchaImage;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCredentialType(CredentialType credentialType) {
        this.mCredentialType = credentialType;
    }

    public void setError(ServiceError error) {
        this.mError = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setT(Throwable t) {
        this.t = t;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.message);
        dest.writeSerializable(this.t);
        dest.writeParcelable(this.mError, flags);
        dest.writeParcelable(this.mCredentialType, flags);
        dest.writeString(this.mCaptchaImage);
    }

}
