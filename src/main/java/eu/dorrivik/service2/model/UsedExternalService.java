/*
 * Data holder for an external service entry, mapped by Gson from the JSON keys ESType, ESId and
 * ESIdName onto fields with shorter names, and Parcelable for passing between components. Type, id
 * and id name are written and read as three strings in that fixed order. The Parcel constructor
 * and writeToParcel must stay aligned, because a mismatch shifts values into the wrong fields
 * without an error.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UsedExternalService implements Parcelable {

    @SerializedName("ESType")
    public String mType;

    @SerializedName("ESId")
    public String mId;

    @SerializedName("ESIdName")
    public String mIdName;

    public UsedExternalService() {

    }

    public UsedExternalService(Parcel in) {
        mType = in.readString();
        mId = in.readString();
        mIdName = in.readString();
    }

    public static final Creator<UsedExternalService> CREATOR = new Creator<UsedExternalService>() {
        @Override
        public UsedExternalService createFromParcel(Parcel in) {
            return new UsedExternalService(in);
        }

        @Override
        public UsedExternalService[] newArray(int size) {
            return new UsedExternalService[size];
        }
    };

    public String getId() {
        return mId;
    }

    public String getIdName() {
        return mIdName;
    }

    public String getType() {
        return mType;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setIdName(String idName) {
        mIdName = idName;
    }

    public void setType(String type) {
        mType = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mType);
        dest.writeString(mId);
        dest.writeString(mIdName);
    }
}
