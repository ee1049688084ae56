/*
 * Collects a description of the running app and device and carries it both as JSON, through Gson's
 * @SerializedName keys, and across Android Parcels. The Context constructor fills the identifier,
 * app type, app and OS versions, locale, screen size and device type. The push identifier, ComSet
 * and Position are left null there and get values only through their setters or the Parcel
 * constructor. The Parcel constructor and writeToParcel share one fixed field order, with the
 * Position written last as a nested Parcelable.
 */
package eu.dorrivik.service2.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Utilities;

import java.util.Locale;

public class Info implements Parcelable
{
    /**
     * Android uses this to rebuild Info objects from a Parcel; createFromParcel defers to the
     * Parcel constructor and newArray only allocates an empty array of the requested size.
     */
    public static final Creator<Info> CREATOR = new Creator<Info>()
    {
        @Override
        public Info createFromParcel(Parcel source)
        {
            return new Info(source);
        }

        @Override
        public Info[] newArray(int size)
        {
            return new Info[size];
        }
    };

    @SerializedName("DeviceId")
    public String mDeviceId;
    @SerializedName("AppType")
    public String mAppType;
    @SerializedName("AppVersion")
    public String mAppVersion;
    @SerializedName("DeviceType")
    public String mDeviceType;
    @SerializedName("DeviceVersion")
    public String mDeviceVersion;
    @SerializedName("DeviceScreenResolution")
    public String mDeviceScreenResolution;
    @SerializedName("Locale")
    public String mLocale;
    @SerializedName("PushIdentifier")
    public String mPushIdentifier;
    @SerializedName("ComSet")
    public String mComSet;
    @SerializedName("Position")
    public Position mPosition;

    /**
     * Reads every value from the given Context once, at construction, so the result is a snapshot
     * that does not follow later locale or display changes.
     */
    public Info(Context context)
    {
        mDeviceId = Utilities.getUniqueIdentifier(context);
        mAppType = Utilities.getAppType();
        mDeviceVersion = Build.VERSION.RELEASE;

        String locale = Locale.getDefault().toString();
        // Locale.toString() returns an empty string when the locale has neither language nor
        // country, so that case falls back to a fixed tag instead of an empty one.
        if (locale.length() == 0)
            locale = "en-US";

        // Turns Java's underscore form into a hyphenated tag, e.g. "en_US" becomes "en-US"; every
        // underscore is replaced, so any variant part is joined with a hyphen as well.
        mLocale = locale.replace('_', '-');
        try
        {
            // Looks up this app's own package to read its version name; flag 0 asks for no extra
            // package details.
            mAppVersion = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // If the package lookup fails, the version becomes the literal "unknown" rather than
            // staying null.
            mAppVersion = "unknown";
        }

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Joins the pixel width and height with an "x", e.g. 1080 and 1920 give "1080x1920".
        mDeviceScreenResolution = String.format(Locale.getDefault(), "%dx%d", width, height);
        mDeviceType = "Android";
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them; a mismatch would shift
     * every later value into the wrong field.
     */
    public Info(Parcel in)
    {
        mDeviceId = in.readString();
        mAppType = in.readString();
        mAppVersion = in.readString();
        mDeviceType = in.readString();
        mDeviceVersion = in.readString();
        mDeviceScreenResolution = in.readString();
        mLocale = in.readString();
        mPushIdentifier = in.readString();
        mComSet = in.readString();
        // Position is read with its own class loader so its CREATOR can be found; a null written
        // by writeParcelable comes back as null.
        mPosition = in.readParcelable(Position.class.getClassLoader());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getAppType()
    {
        return mAppType;
    }

    public String getAppVersion()
    {
        return mAppVersion;
    }

    public String getComSet()
    {
        return mComSet;
    }

    public String getDeviceId()
    {
        return mDeviceId;
    }

    public String getDeviceScreenResolution()
    {
        return mDeviceScreenResolution;
    }

    public String getDeviceType()
    {
        return mDeviceType;
    }

    public String getDeviceVersion()
    {
        return mDeviceVersion;
    }

    public String getLocale()
    {
        return mLocale;
    }

    public Position getPosition()
    {
        return mPosition;
    }

    public String getPushIdentifier()
    {
        return mPushIdentifier;
    }

    public void setAppType(String appType)
    {
        mAppType = appType;
    }

    public void setAppVersion(String appVersion)
    {
        mAppVersion = appVersion;
    }

    public void setComSet(String comSet)
    {
        mComSet = comSet;
    }

    public void setDeviceId(String deviceId)
    {
        mDeviceId = deviceId;
    }

    public void setDeviceScreenResolution(String deviceScreenResolution)
    {
        mDeviceScreenResolution = deviceScreenResolution;
    }

    public void setDeviceType(String deviceType)
    {
        mDeviceType = deviceType;
    }

    public void setDeviceVersion(String deviceVersion)
    {
        mDeviceVersion = deviceVersion;
    }

    public void setLocale(String locale)
    {
        mLocale = locale;
    }

    public void setPosition(Position position)
    {
        mPosition = position;
    }

    public void setPushIdentifier(String pushIdentifier)
    {
        mPushIdentifier = pushIdentifier;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Strings may be null here, since Parcel writes a null string and reads it back as null.
        dest.writeString(mDeviceId);
        dest.writeString(mAppType);
        dest.writeString(mAppVersion);
        dest.writeString(mDeviceType);
        dest.writeString(mDeviceVersion);
        dest.writeString(mDeviceScreenResolution);
        dest.writeString(mLocale);
        dest.writeString(mPushIdentifier);
        dest.writeString(mComSet);
        // The flags are passed through to the nested Position so it is written under the same
        // conditions as its parent.
        dest.writeParcelable(mPosition, flags);
    }
}
