/*
 * Holds a short alarm-object record that is read from JSON with single-letter keys and passed
 * between components as a Parcelable, with two string arrays carried alongside the scalar fields.
 * The Parcel constructor reads the fields in the same order that writeToParcel writes them.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AlarmObject implements Parcelable {

    @SerializedName("R")
    public String mReference;
    @SerializedName("N")
    public String mName;
    /**
     * Stays 0 when the JSON omits the key, since an int cannot be null.
     */
    @SerializedName("S")
    public int mSessions;
    @SerializedName("P")
    public String[] mPromValue;
    @SerializedName("I")
    public String[] mInfo; //array of text type (I = Info)

    public static final Parcelable.Creator<AlarmObject> CREATOR = new Parcelable.Creator<AlarmObject>() {
        public AlarmObject createFromParcel(Parcel source) {
            return new AlarmObject(source);
        }

        public AlarmObject[] newArray(int size) {
            return new AlarmObject[size];
        }
    };

    public AlarmObject() {
    }

    /**
     * createStringArray returns null when a null array was written, so an array that was missing
     * before parceling is still null afterwards. Any change to this order must be mirrored in
     * writeToParcel.
     */
    public AlarmObject(Parcel in) {
        mReference = in.readString();
        mName = in.readString();
        mSessions = in.readInt();
        mPromValue = in.createStringArray();
        mInfo = in.createStringArray();
    }

    public String[] getInfo() {
        return mInfo;
    }

    public String getName() {
        return mName;
    }

    public String[] getPromValue() {
        return mPromValue;
    }

    public String getReference() {
        return mReference;
    }

    public int getSessions() {
        return mSessions;
    }

    public void setInfo(String[] info) {
        this.mInfo = info;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setPromValue(String[] promValue) {
        this.mPromValue = promValue;
    }

    public void setReference(String mReference) {
        this.mReference = mReference;
    }

    public void setSessions(int mSessions) {
        this.mSessions = mSessions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mReference);
        dest.writeString(mName);
        dest.writeInt(mSessions);
        dest.writeStringArray(mPromValue);
        dest.writeStringArray(mInfo);
    }
}
