/*
 * Holds a schedule returned with its concrete dates: id, name, type, start and end times and a
 * list of ScheduleDate values, keyed for Gson. Unlike ObjectSchedule it carries no mark,
 * updateable flag or day set. Its Parcelable form writes the strings, then the two longs, then the
 * dates as a typed list, and the Parcel constructor reads them in that order.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ObjectScheduleResponse implements Parcelable
{
    public static final Creator<ObjectScheduleResponse> CREATOR = new Creator<ObjectScheduleResponse>()
    {
        @Override
        public ObjectScheduleResponse createFromParcel(Parcel source)
        {
            return new ObjectScheduleResponse(source);
        }

        @Override
        public ObjectScheduleResponse[] newArray(int size)
        {
            return new ObjectScheduleResponse[size];
        }
    };

    @SerializedName("Id")
    public String mId;
    @SerializedName("Name")
    public String mName;
    @SerializedName("Type")
    public String mType;
    @SerializedName("StartTime")
    public long mStartTime;
    @SerializedName("EndTime")
    public long mEndTime;
    @SerializedName("Dates")
    public List<ScheduleDate> mDates = new ArrayList<>();

    public ObjectScheduleResponse()
    {
    }

    public ObjectScheduleResponse(Parcel in)
    {
        mId = in.readString();
        mName = in.readString();
        mType = in.readString();
        mStartTime = in.readLong();
        mEndTime = in.readLong();
        // ScheduleDate.CREATOR rebuilds each element; a list written as null is read back as null
        // rather than as an empty list.
        mDates = in.createTypedArrayList(ScheduleDate.CREATOR);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it change this response's dates.
     */
    public List<ScheduleDate> getDates()
    {
        return mDates;
    }

    public long getEndTime()
    {
        return mEndTime;
    }

    public String getId()
    {
        return mId;
    }

    public String getName()
    {
        return mName;
    }

    public long getStartTime()
    {
        return mStartTime;
    }

    public String getType()
    {
        return mType;
    }

    public void setDates(List<ScheduleDate> dates)
    {
        mDates = dates;
    }

    public void setEndTime(long endTime)
    {
        mEndTime = endTime;
    }

    public void setId(String id)
    {
        mId = id;
    }

    public void setName(String name)
    {
        mName = name;
    }

    public void setStartTime(long startTime)
    {
        mStartTime = startTime;
    }

    public void setType(String type)
    {
        mType = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeString(mType);
        dest.writeLong(mStartTime);
        dest.writeLong(mEndTime);
        dest.writeTypedList(mDates);
    }
}
