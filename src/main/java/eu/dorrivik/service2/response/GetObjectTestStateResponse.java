/*
 * Holds an object's test state: alarm groups and devices, both as ObjectTestState lists, plus the
 * test time options. Gson decodes it, and it travels as a Parcelable. The fields are concrete
 * ArrayLists, matching what createTypedArrayList returns. The parcel order is alarm groups,
 * devices, times. The constructor must read in that order, because the first two lists share a
 * type and only their position separates them.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.ObjectTestState;
import eu.dorrivik.service2.model.TestTimeOption;

import java.util.ArrayList;

public class GetObjectTestStateResponse implements Parcelable{

	@SerializedName("AlarmGroups")
	public ArrayList<ObjectTestState> mAlarmGroups = new ArrayList<ObjectTestState>();
	
	@SerializedName("Devices")
	public ArrayList<ObjectTestState> mDevices = new ArrayList<ObjectTestState>();

	@SerializedName("Times")
	public ArrayList<TestTimeOption> mTimes = new ArrayList<TestTimeOption>();
	
	public static final Parcelable.Creator<GetObjectTestStateResponse> CREATOR = new Parcelable.Creator<GetObjectTestStateResponse>() {
		@Override
		public GetObjectTestStateResponse createFromParcel(Parcel source) {
			return new GetObjectTestStateResponse(source);
		}

		@Override
		public GetObjectTestStateResponse[] newArray(int size) {
			return new GetObjectTestStateResponse[size];
		}
	};

	public GetObjectTestStateResponse() {
	}

	public GetObjectTestStateResponse(Parcel source) {
		this.mAlarmGroups = source.createTypedArrayList(ObjectTestState.CREATOR);
		this.mDevices = source.createTypedArrayList(ObjectTestState.CREATOR);
		this.mTimes = source.createTypedArrayList(TestTimeOption.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public ArrayList<ObjectTestState> getAlarmGroups() {
		return mAlarmGroups;
	}

	public ArrayList<ObjectTestState> getDevices() {
		return mDevices;
	}

	public ArrayList<TestTimeOption> getTimes() {
		return mTimes;
	}

	public void setAlarmGroups(ArrayList<ObjectTestState> alarmGroups) {
		this.mAlarmGroups = alarmGroups;
	}

	public void setDevices(ArrayList<ObjectTestState> devices) {
		this.mDevices = devices;
	}

	public void setTimes(ArrayList<TestTimeOption> times) {
		this.mTimes = times;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeTypedList writes a count and then each element through its writeToParcel. A null
		// list is written as a marker that reads back as a null list.
		dest.writeTypedList(mAlarmGroups);
		dest.writeTypedList(mDevices);
		dest.writeTypedList(mTimes);
	}
	
}
