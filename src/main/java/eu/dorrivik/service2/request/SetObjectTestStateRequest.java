/*
 * Requests test state settings for alarm groups and devices over a period, adding these to the
 * BaseRequest fields. Gson maps the fields by their annotated keys. The Parcel methods write the
 * inherited strings, the period and then both lists, and the Parcel constructor reads them back in
 * that order after super(in).
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.ObjectTestStateSetting;

import java.util.ArrayList;
import java.util.List;

public class SetObjectTestStateRequest extends BaseRequest {

    @SerializedName("AlarmGroups")
    public List<ObjectTestStateSetting> mAlarmGroups = new ArrayList<ObjectTestStateSetting>();
    @SerializedName("Devices")
    public List<ObjectTestStateSetting> mDevices = new ArrayList<ObjectTestStateSetting>();
    @SerializedName("Period")
    public int mPeriod;

    public List<ObjectTestStateSetting> getAlarmGroups() {
        return mAlarmGroups;
    }
    public List<ObjectTestStateSetting> getDevices() {
        return mDevices;
    }
    public int getPeriod() {
        return mPeriod;
    }
    public void setAlarmGroups(List<ObjectTestStateSetting> AlarmGroups) {
        this.mAlarmGroups = AlarmGroups;
    }
    public void setDevices(List<ObjectTestStateSetting> Devices) {
        this.mDevices = Devices;
    }
    public void setPeriod(int Period) {
        this.mPeriod = Period;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mAuthType);
        dest.writeString(this.mAuthRef);
        dest.writeString(this.mReference);
        dest.writeInt(this.mPeriod);
        // writeList stores the size and then passes each element to writeValue, so every
        // ObjectTestStateSetting must be a type that Parcel can write.
        dest.writeList(this.mAlarmGroups);
        dest.writeList(this.mDevices);
    }

    public SetObjectTestStateRequest() {
    }

    public SetObjectTestStateRequest(Parcel in) {
        super(in);
        this.mPeriod = in.readInt();
        // A fresh list is built before readList because readList appends into the list it is
        // given. The class loader lets it find the element class.
        this.mAlarmGroups = new ArrayList<ObjectTestStateSetting>();
        in.readList(this.mAlarmGroups, ObjectTestStateSetting.class.getClassLoader());
        this.mDevices = new ArrayList<ObjectTestStateSetting>();
        in.readList(this.mDevices, ObjectTestStateSetting.class.getClassLoader());
    }

    public static final Parcelable.Creator<SetObjectTestStateRequest> CREATOR = new Parcelable.Creator<SetObjectTestStateRequest>() {
        @Override
        public SetObjectTestStateRequest createFromParcel(Parcel source) {
            return new SetObjectTestStateRequest(source);
        }

        @Override
        public SetObjectTestStateRequest[] newArray(int size) {
            return new SetObjectTestStateRequest[size];
        }
    };
}
