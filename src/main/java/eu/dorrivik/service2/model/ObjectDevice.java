/*
 * Carries a device's id and type from the JSON keys Id and DeviceType; it has no getters or
 * setters, so code works on the public fields directly.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ObjectDevice implements Parcelable
{
    public static final Creator<ObjectDevice> CREATOR = new Creator<ObjectDevice>()
    {
        @Override
        public ObjectDevice createFromParcel(Parcel source)
        {
            return new ObjectDevice(source);
        }

        @Override
        public ObjectDevice[] newArray(int size)
        {
            return new ObjectDevice[size];
        }
    };

    @SerializedName("Id")
    public String mId;
    @SerializedName("DeviceType")
    public String mDeviceType;

    public ObjectDevice()
    {
    }

    /**
     * Reads the id and then the type, matching writeToParcel's order; both may be null.
     */
    public ObjectDevice(Parcel in)
    {
        mId = in.readString();
        mDeviceType = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(mId);
        dest.writeString(mDeviceType);
    }
}
