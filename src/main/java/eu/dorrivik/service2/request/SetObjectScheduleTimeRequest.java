/*
 * Requests a schedule time change for an Id, with optional start and end times held as Long
 * values, on top of the BaseRequest fields. Gson maps the fields by their annotated keys, and the
 * Parcel methods move them between components.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SetObjectScheduleTimeRequest extends BaseRequest {

    @SerializedName("Id")
    public String mId;
    @SerializedName("StartTime")
    public Long mStartTime;
    @SerializedName("EndTime")
    public Long mEndTime;

    public Long getEndTime() {
        return mEndTime;
    }
    public String getId() {
        return mId;
    }
    public Long getStartTime() {
        return mStartTime;
    }
    public void setEndTime(Long EndTime) {
        this.mEndTime = EndTime;
    }
    public void setId(String Id) {
        this.mId = Id;
    }
    public void setStartTime(Long StartTime) {
        this.mStartTime = StartTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three inherited strings are written here first. super(in) in the Parcel constructor
        // has to consume exactly these three, in this order, before this class reads its own
        // fields.
        dest.writeString(this.mAuthType);
        dest.writeString(this.mAuthRef);
        dest.writeString(this.mReference);
        dest.writeString(this.mId);
        // writeValue prefixes a type tag, so a null start or end time comes back as null from
        // readValue. A primitive writeLong could not take null.
        dest.writeValue(this.mStartTime);
        dest.writeValue(this.mEndTime);
    }

    public SetObjectScheduleTimeRequest() {
    }

    public SetObjectScheduleTimeRequest(Parcel in) {
        super(in);
        this.mId = in.readString();
        this.mStartTime = (Long) in.readValue(Long.class.getClassLoader());
        this.mEndTime = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<SetObjectScheduleTimeRequest> CREATOR = new Parcelable.Creator<SetObjectScheduleTimeRequest>() {
        @Override
        public SetObjectScheduleTimeRequest createFromParcel(Parcel source) {
            return new SetObjectScheduleTimeRequest(source);
        }

        @Override
        public SetObjectScheduleTimeRequest[] newArray(int size) {
            return new SetObjectScheduleTimeRequest[size];
        }
    };
}
