/*
 * Holds one labelled change or note inside a log entry: a label, an old value, a new value and
 * free text, each mapped to its JSON key by Gson. As a Parcelable it writes and reads the four
 * strings in one fixed order.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LogDetail implements Parcelable
{
    public static final Creator<LogDetail> CREATOR = new Creator<LogDetail>()
    {
        @Override
        public LogDetail createFromParcel(Parcel source)
        {
            return new LogDetail(source);
        }

        @Override
        public LogDetail[] newArray(int size)
        {
            return new LogDetail[size];
        }
    };

    @SerializedName("Label")
    public String mLabel;
    @SerializedName("OldValue")
    public String mOldValue;
    @SerializedName("NewValue")
    public String mNewValue;
    @SerializedName("Text")
    public String mText;

    /**
     * Used by Gson and by callers that fill the fields through setters; every field starts null.
     */
    public LogDetail()
    {
    }

    /**
     * Reads the four strings in the order writeToParcel writes them: label, old value, new value,
     * text; any of them may be null.
     */
    public LogDetail(Parcel in)
    {
        mLabel = in.readString();
        mOldValue = in.readString();
        mNewValue = in.readString();
        mText = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getLabel()
    {
        return mLabel;
    }

    public String getNewValue()
    {
        return mNewValue;
    }

    public String getOldValue()
    {
        return mOldValue;
    }

    public String getText()
    {
        return mText;
    }

    public void setLabel(String label)
    {
        mLabel = label;
    }

    public void setNewValue(String newValue)
    {
        mNewValue = newValue;
    }

    public void setOldValue(String oldValue)
    {
        mOldValue = oldValue;
    }

    public void setText(String text)
    {
        mText = text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(mLabel);
        dest.writeString(mOldValue);
        dest.writeString(mNewValue);
        dest.writeString(mText);
    }
}
