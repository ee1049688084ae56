/*
 * Pairs a camera name with its URL, mapped to the JSON keys Name and Url and passed between
 * components as a Parcelable of two strings.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ObjectCameraUrl implements Parcelable
{
    public static final Creator<ObjectCameraUrl> CREATOR = new Creator<ObjectCameraUrl>()
    {
        @Override
        public ObjectCameraUrl createFromParcel(Parcel source)
        {
            return new ObjectCameraUrl(source);
        }

        @Override
        public ObjectCameraUrl[] newArray(int size)
        {
            return new ObjectCameraUrl[size];
        }
    };

    @SerializedName("Name")
    public String mName;
    @SerializedName("Url")
    public String mUrl;

    /**
     * Used by Gson and by callers that set both fields afterwards; name and URL start null.
     */
    public ObjectCameraUrl()
    {
    }

    /**
     * Reads the name and then the URL, the same order writeToParcel uses; either may be null.
     */
    public ObjectCameraUrl(Parcel in)
    {
        mName = in.readString();
        mUrl = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getName()
    {
        return mName;
    }

    public String getUrl()
    {
        return mUrl;
    }

    public void setName(String name)
    {
        mName = name;
    }

    public void setUrl(String url)
    {
        mUrl = url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(mName);
        dest.writeString(mUrl);
    }
}
