/*
 * Holds one holiday period as an id with start and end values. Gson reads them from "Id",
 * "StartTime" and "EndTime", and they are copied through a Parcel as a string and two longs.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HolidayInfo implements Parcelable {
    @SerializedName("Id")
    public String mId;
    /**
     * The JSON key says StartTime while the field and getter say date. The value is a plain long,
     * and a key missing from the JSON leaves it at 0.
     */
    @SerializedName("StartTime")
    public long mStartDate;
    @SerializedName("EndTime")
    public long mEndDate;

    public HolidayInfo() {

    }

    public HolidayInfo(Parcel input) {
        mId = input.readString();
        // Start is read before end, matching writeToParcel. Both are longs, so swapping the order
        // would silently exchange them.
        mStartDate = input.readLong();
        mEndDate = input.readLong();
    }

    public static final Parcelable.Creator<HolidayInfo> CREATOR = new Parcelable.Creator<HolidayInfo>() {
        @Override
        public HolidayInfo createFromParcel(Parcel input) {
            return new HolidayInfo(input);
        }

        @Override
        public HolidayInfo[] newArray(int size) {
            return new HolidayInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel output, int flags) {
        output.writeString(mId);
        output.writeLong(mStartDate);
        output.writeLong(mEndDate);
    }

    public long getEndDate() {
        return mEndDate;
    }

    public String getId() {
        return mId;
    }

    public long getStartDate() {
        return mStartDate;
    }

    public void setEndDate(long mEndDate) {
        this.mEndDate = mEndDate;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public void setStartDate(long mStartDate) {
        this.mStartDate = mStartDate;
    }
}
