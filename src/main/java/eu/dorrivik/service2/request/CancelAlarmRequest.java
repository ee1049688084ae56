/*
 * Request to cancel an alarm by id, adding AlarmId to the shared header fields of BaseRequest. The
 * parcel layout is the three header strings followed by the alarm id. The constructor gets the
 * header from super(in), while writeToParcel writes the header fields directly, so both sides must
 * follow the header order in BaseRequest.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class CancelAlarmRequest extends BaseRequest {

    @SerializedName("AlarmId")
    public String mAlarmId;

    public CancelAlarmRequest() {

    }

    public CancelAlarmRequest(Parcel in) {
        super(in);
        mAlarmId = in.readString();
    }

    public static final Creator<CancelAlarmRequest> CREATOR = new Creator<CancelAlarmRequest>() {
        @Override
        public CancelAlarmRequest createFromParcel(Parcel in) {
            return new CancelAlarmRequest(in);
        }

        @Override
        public CancelAlarmRequest[] newArray(int size) {
            return new CancelAlarmRequest[size];
        }
    };

    public String getAlarmId() {
        return mAlarmId;
    }

    public void setAlarmId(String alarmId) {
        mAlarmId = alarmId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAuthType);
        dest.writeString(mAuthRef);
        dest.writeString(mReference);
        dest.writeString(mAlarmId);
    }
}
