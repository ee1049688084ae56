/*
 * Extends AppRestResult with a flag telling whether the credentials are valid, mapped from the
 * Gson key "mHasValidCredentails" and kept through Parcel round trips.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CheckCredentialsResponse extends AppRestResult implements Parcelable {

    @SerializedName("mHasValidCredentails")
    public boolean mValid;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three parent strings are written in the parent's order, so super(in) reads them back
        // before the flag byte.
        dest.writeString(this.mResultCode);
        dest.writeString(this.mResultText);
        dest.writeString(this.mCaptchaImage);
        // The boolean travels as one byte, 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        dest.writeByte(mValid ? (byte) 1 : (byte) 0);
    }

    public CheckCredentialsResponse() {
    }

    public CheckCredentialsResponse(Parcel in) {
        super(in);
        this.mValid = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CheckCredentialsResponse> CREATOR = new Parcelable.Creator<CheckCredentialsResponse>() {
        @Override
        public CheckCredentialsResponse createFromParcel(Parcel source) {
            return new CheckCredentialsResponse(source);
        }

        @Override
        public CheckCredentialsResponse[] newArray(int size) {
            return new CheckCredentialsResponse[size];
        }
    };

    public boolean hasValidCredentails() {
        return mValid;
    }

    public void setHasValidCredentails(boolean HasValidCredentails) {
        this.mValid = HasValidCredentails;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
