/*
 * Describes an external service by name, description, type, authentication method and
 * authentication URL, taken from the JSON "ES" keys, plus an id and id name set in code. The
 * Parcel holds only the five JSON-backed strings in a fixed order. mId and mIdName are not
 * carried, so they come back null on an object rebuilt from a Parcel.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ExternalService implements Parcelable {
    @SerializedName("ESAuthMethod")
    public String mAuthMethod;
    @SerializedName("ESDesc")
    public String mDesc;
    @SerializedName("ESName")
    public String mName;
    @SerializedName("ESType")
    public String mType;
    @SerializedName("ESAuthUrl")
    public String mAuthUrl;
    public String mId;
    public String mIdName;

    public ExternalService() {

    }

    /**
     * Reads the strings in the order writeToParcel writes them, auth method first and auth URL
     * last.
     */
    public ExternalService(Parcel input) {
        mAuthMethod = input.readString();
        mDesc = input.readString();
        mName = input.readString();
        mType = input.readString();
        mAuthUrl = input.readString();
    }

    public static final Parcelable.Creator<ExternalService> CREATOR = new Parcelable.Creator<ExternalService>() {
        public ExternalService createFromParcel(Parcel input) {
            return new ExternalService(input);
        }

        public ExternalService[] newArray(int size) {
            return new ExternalService[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * Carrying mId or mIdName would need a write here and a read at the same position in the
     * constructor.
     */
    public void writeToParcel(Parcel output, int flags) {
        output.writeString(mAuthMethod);
        output.writeString(mDesc);
        output.writeString(mName);
        output.writeString(mType);
        output.writeString(mAuthUrl);
    }

    public String getAuthMethod() {
        return mAuthMethod;
    }

    public String getAuthUrl() {
        return mAuthUrl;
    }

    public String getDesc() {
        return mDesc;
    }

    public String getId() {
        return mId;
    }

    public String getIdName() {
        return mIdName;
    }

    public String getName() {
        return mName;
    }

    public String getType() {
        return mType;
    }

    public void setAuthMethod(String mAuthMethod) {
        this.mAuthMethod = mAuthMethod;
    }

    public void setAuthUrl(String mAuthUrl) {
        this.mAuthUrl = mAuthUrl;
    }

    public void setDesc(String mDesc) {
        this.mDesc = mDesc;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public void setIdName(String mIdName) {
        this.mIdName = mIdName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setType(String mType) {
        this.mType = mType;
    }
}
