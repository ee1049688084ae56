/*
 * Data holder for a zone with its id, name and event text, read from JSON by Gson via the
 * annotated keys and carried between components as a Parcelable. The Parcel constructor reads the
 * three strings in exactly the order writeToParcel writes them (ZoneId, Name, Event). Adding a
 * field means appending it at the same position in both methods.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TestZone implements Parcelable {

    @SerializedName("ZoneId")
    public String mZoneId;

    @SerializedName("Name")
    public String mName;

    @SerializedName("Event")
    public String mEvent;


    public TestZone() {

    }

    public TestZone(Parcel in) {
        mZoneId = in.readString();
        mName = in.readString();
        mEvent = in.readString();
    }

    public static final Creator<TestZone> CREATOR = new Creator<TestZone>() {
        @Override
        public TestZone createFromParcel(Parcel in) {
            return new TestZone(in);
        }

        @Override
        public TestZone[] newArray(int size) {
            return new TestZone[size];
        }
    };

    public String getEvent() {
        return mEvent;
    }

    public String getName() {
        return mName;
    }

    public String getZoneId() {
        return mZoneId;
    }

    public void setEvent(String event) {
        mEvent = event;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setZoneId(String zoneId) {
        mZoneId = zoneId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mZoneId);
        dest.writeString(mName);
        dest.writeString(mEvent);
    }
}
