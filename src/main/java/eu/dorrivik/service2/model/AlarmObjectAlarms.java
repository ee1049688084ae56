/*
 * Holds one alarm entry from JSON and moves it between components as a Parcelable. Apart from a
 * long time value and a boolean flag, every field is a string passed through unchanged. The Parcel
 * constructor and writeToParcel walk the fields in declaration order, so the two must be edited
 * together.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AlarmObjectAlarms implements Parcelable {

    @SerializedName("Id")
    public String mId;
    @SerializedName("Prio")
    public String mPrio;
    @SerializedName("Prop")
    public String mProp;
    /**
     * Read from a JSON number into a long; it is 0 when the key is absent.
     */
    @SerializedName("Time")
    public long mTime;
    @SerializedName("Type")
    public String mType;
    @SerializedName("ClassProperty")
    public String mClassProperty;
    @SerializedName("Source")
    public String mSource;
    @SerializedName("Problem")
    public String mProblem;
    @SerializedName("State")
    public String mState;
    /**
     * Defaults to false when the key is missing; in a Parcel it travels as a single byte.
     */
    @SerializedName("ParkedCall")
    public boolean mParkedCall;

    public static final Parcelable.Creator<AlarmObjectAlarms> CREATOR = new Parcelable.Creator<AlarmObjectAlarms>() {
        public AlarmObjectAlarms createFromParcel(Parcel source) {
            return new AlarmObjectAlarms(source);
        }

        public AlarmObjectAlarms[] newArray(int size) {
            return new AlarmObjectAlarms[size];
        }
    };

    public AlarmObjectAlarms() {
    }

    /**
     * Reads in the same order that writeToParcel writes. A read moved out of place would take the
     * bytes of a neighbouring field, for example a string read where the long time was written.
     */
    public AlarmObjectAlarms(Parcel in) {
        mId = in.readString();
        mPrio = in.readString();
        mProp = in.readString();
        mTime = in.readLong();
        mType = in.readString();
        mClassProperty = in.readString();
        mSource = in.readString();
        mProblem = in.readString();
        mState = in.readString();
        // Any non-zero byte counts as true, so only the 0 written for false gives false back.
        mParkedCall = in.readByte() != 0;
    }

    public String getClassProperty() {
        return mClassProperty;
    }

    public String getId() {
        return mId;
    }

    public boolean getParkedCall() {
        return mParkedCall;
    }

    public String getPrio() {
        return mPrio;
    }

    public String getProblem() {
        return mProblem;
    }

    public String getProp() {
        return mProp;
    }

    public String getSource() {
        return mSource;
    }

    public String getState() {
        return mState;
    }

    public long getTime() {
        return mTime;
    }

    public String getType() {
        return mType;
    }

    public void setClassProperty(String classProperty) {
        mClassProperty = classProperty;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setParkedCall(boolean parkedCall) {
        mParkedCall = parkedCall;
    }

    public void setPrio(String prio) {
        mPrio = prio;
    }

    public void setProblem(String problem) {
        mProblem = problem;
    }

    public void setProp(String properties) {
        mProp = properties;
    }

    public void setSource(String source) {
        mSource = source;
    }

    public void setState(String state) {
        mState = state;
    }

    public void setTime(long time) {
        mTime = time;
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
        dest.writeString(mId);
        dest.writeString(mPrio);
        dest.writeString(mProp);
        dest.writeLong(mTime);
        dest.writeString(mType);
        dest.writeString(mClassProperty);
        dest.writeString(mSource);
        dest.writeString(mProblem);
        dest.writeString(mState);
        // The flag goes into the Parcel as 1 or 0 because it is sent as a byte; the constructor
        // turns it back into a boolean.
        dest.writeByte((byte) (mParkedCall ? 1 : 0));
    }
}
