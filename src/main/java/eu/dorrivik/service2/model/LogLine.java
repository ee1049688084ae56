/*
 * Models one log entry: an id, text, source, timestamp, ordering value and a list of LogDetail
 * items, each serialised under its Gson key. The Parcelable form writes the detail list first, as
 * a typed list rebuilt through LogDetail.CREATOR, then the three strings and the two longs. The
 * Parcel constructor reads them back in that same order.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LogLine implements Parcelable
{
    public static final Creator<LogLine> CREATOR = new Creator<LogLine>()
    {
        @Override
        public LogLine createFromParcel(Parcel source)
        {
            return new LogLine(source);
        }

        @Override
        public LogLine[] newArray(int size)
        {
            return new LogLine[size];
        }
    };

    @SerializedName("Details")
    public List<LogDetail> mDetails = new ArrayList<>();
    @SerializedName("Id")
    public String mId;
    @SerializedName("LogText")
    public String mLogText;
    @SerializedName("Source")
    public String mSource;
    @SerializedName("TimeStamp")
    public long mTimeStamp;
    @SerializedName("Order")
    public long mOrder;

    public LogLine()
    {
    }

    public LogLine(Parcel in)
    {
        // A null list written by writeTypedList is read back as null, not as an empty list, so
        // getDetails can return null after a round trip even though the field starts empty.
        mDetails = in.createTypedArrayList(LogDetail.CREATOR);
        mId = in.readString();
        mLogText = in.readString();
        mSource = in.readString();
        mTimeStamp = in.readLong();
        mOrder = in.readLong();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public List<LogDetail> getDetails()
    {
        // Returns the stored list itself, so changes the caller makes to it change this line's
        // details.
        return mDetails;
    }

    public String getId()
    {
        return mId;
    }

    public String getLogText()
    {
        return mLogText;
    }

    public long getOrder()
    {
        return mOrder;
    }

    public String getSource()
    {
        return mSource;
    }

    public long getTimeStamp()
    {
        return mTimeStamp;
    }

    public void setDetails(List<LogDetail> details)
    {
        mDetails = details;
    }

    public void setId(String id)
    {
        mId = id;
    }

    public void setLogText(String logText)
    {
        mLogText = logText;
    }

    public void setOrder(long order)
    {
        mOrder = order;
    }

    public void setSource(String source)
    {
        mSource = source;
    }

    public void setTimeStamp(long timeStamp)
    {
        mTimeStamp = timeStamp;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeTypedList(mDetails);
        dest.writeString(mId);
        dest.writeString(mLogText);
        dest.writeString(mSource);
        dest.writeLong(mTimeStamp);
        dest.writeLong(mOrder);
    }
}
