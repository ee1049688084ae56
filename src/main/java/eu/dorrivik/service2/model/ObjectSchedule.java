/*
 * Describes a schedule received through Gson: id, name, type, start and end times, a mark, an
 * updateable flag and a ScheduleDays value. As a Parcelable it writes the strings and longs in
 * field order, the flag as one byte and the days as a nested Parcelable, and the Parcel
 * constructor reads them back in that order. The nested Date class wraps a single ScheduleDate
 * under the JSON key Date and parcels it the same way.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ObjectSchedule implements Parcelable
{
    public static final Creator<ObjectSchedule> CREATOR = new Creator<ObjectSchedule>()
    {
        @Override
        public ObjectSchedule createFromParcel(Parcel source)
        {
            return new ObjectSchedule(source);
        }

        @Override
        public ObjectSchedule[] newArray(int size)
        {
            return new ObjectSchedule[size];
        }
    };

    @SerializedName("Id")
    public String mId;
    @SerializedName("Name")
    public String mName;
    @SerializedName("Type")
    public String mType;
    /**
     * Start and end times are stored exactly as received; nothing here compares them or checks
     * that the end comes after the start.
     */
    @SerializedName("StartTime")
    public long mStartTime;
    @SerializedName("EndTime")
    public long mEndTime;
    @SerializedName("Mark")
    public String mMark;
    /**
     * Gson fills this from the Updateable key; when the key is missing the field keeps its default
     * of false.
     */
    @SerializedName("Updateable")
    public boolean mUpdateable;
    @SerializedName("Days")
    public ScheduleDays mDays;

    /**
     * Used by Gson and by callers that fill fields through setters; objects start null, times at 0
     * and the flag false.
     */
    public ObjectSchedule()
    {
    }

    public ObjectSchedule(Parcel in)
    {
        mId = in.readString();
        mName = in.readString();
        mType = in.readString();
        mStartTime = in.readLong();
        mEndTime = in.readLong();
        mMark = in.readString();
        // The flag travels as a byte: 1 for true, 0 for false, and any non-zero byte reads as
        // true.
        mUpdateable = in.readByte() != 0;
        // ScheduleDays is read with its own class loader so its CREATOR can be found; a null
        // written by writeParcelable comes back as null.
        mDays = in.readParcelable(ScheduleDays.class.getClassLoader());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public ScheduleDays getDays()
    {
        return mDays;
    }

    public long getEndTime()
    {
        return mEndTime;
    }

    public String getId()
    {
        return mId;
    }

    public String getMark()
    {
        return mMark;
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

    public boolean isUpdateable()
    {
        return mUpdateable;
    }

    public void setDays(ScheduleDays days)
    {
        mDays = days;
    }

    public void setEndTime(long endTime)
    {
        mEndTime = endTime;
    }

    public void setId(String id)
    {
        mId = id;
    }

    public void setMark(String mark)
    {
        mMark = mark;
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

    public void setUpdateable(boolean updateable)
    {
        mUpdateable = updateable;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeString(mType);
        dest.writeLong(mStartTime);
        dest.writeLong(mEndTime);
        dest.writeString(mMark);
        // Writes the exact byte that the Parcel constructor compares against zero.
        dest.writeByte((byte) (mUpdateable ? 1 : 0));
        dest.writeParcelable(mDays, flags);
    }

    /**
     * Wraps one ScheduleDate under the JSON key Date, so Gson can map an object of the form
     * {"Date": {...}} onto it; it holds no other state.
     */
    public static class Date implements Parcelable
    {
        public static final Creator<Date> CREATOR = new Creator<Date>()
        {
            @Override
            public Date createFromParcel(Parcel source)
            {
                return new Date(source);
            }

            @Override
            public Date[] newArray(int size)
            {
                return new Date[size];
            }
        };

        @SerializedName("Date")
        public ScheduleDate mDate;

        public Date()
        {
        }

        /**
         * Reads only the nested ScheduleDate, matching the single write in writeToParcel.
         */
        public Date(Parcel in)
        {
            mDate = in.readParcelable(ScheduleDate.class.getClassLoader());
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        public ScheduleDate getDate()
        {
            return mDate;
        }

        public void setDate(ScheduleDate date)
        {
            mDate = date;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeParcelable(mDate, flags);
        }
    }
}
