/*
 * Bundles a captcha answer, a type string and a list of Credential entries into one JSON body that
 * can also be parcelled. The parcel order is captcha, then type, then the credential list, which
 * differs from the field declaration order. For that reason the Parcel constructor and
 * writeToParcel must be edited together.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.response.Credential;

import java.util.ArrayList;
import java.util.List;

public class SetCredentialsRequest implements Parcelable {

    @SerializedName("Captcha")
    public String mCaptcha;

    /**
     * Starts as an empty list, so a new request can be filled through getCredentials without first
     * calling setCredentials.
     */
    @SerializedName("Credentials")
    public List<Credential> mCredentials = new ArrayList<>();

    @SerializedName("Type")
    public String mType;

    public SetCredentialsRequest() {
    }

    public SetCredentialsRequest(Parcel in) {
        mCaptcha = in.readString();
        mType = in.readString();
        // Rebuilds each element through Credential.CREATOR, and if a null list was written this
        // yields null rather than an empty list.
        mCredentials = in.createTypedArrayList(Credential.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCaptcha);
        dest.writeString(mType);
        dest.writeTypedList(mCredentials);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SetCredentialsRequest> CREATOR = new Creator<SetCredentialsRequest>() {
        @Override
        public SetCredentialsRequest createFromParcel(Parcel in) {
            return new SetCredentialsRequest(in);
        }

        @Override
        public SetCredentialsRequest[] newArray(int size) {
            return new SetCredentialsRequest[size];
        }
    };

    public String getCaptcha() {
        return mCaptcha;
    }

    public List<Credential> getCredentials() {
        return mCredentials;
    }

    public String getType() {
        return mType;
    }

    public void setCaptcha(String captcha) {
        this.mCaptcha = captcha;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show up
     * in this request, and a null argument leaves the field null.
     */
    public void setCredentials(List<Credential> credentials) {
        this.mCredentials = credentials;
    }

    public void setType(String type) {
        this.mType = type;
    }
}
