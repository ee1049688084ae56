/*
 * Marks one state in a schedule with a long start time and a state string, which Gson sets from
 * Start and State and which are copied through a Parcel. ScheduleDate and ScheduleDay read lists
 * of these through this CREATOR.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ScheduleState implements Parcelable {

	/** The start time of the schedule state */
	@SerializedName("Start")
	public long mStart;
	
	/** The state of the schedule */
	@SerializedName("State")
	public String mState;
	
	public ScheduleState(){
		
	}
	
	/**
	 * Reads the long before the string, the order writeToParcel uses.
	 */
	public ScheduleState(Parcel in) {
		mStart = in.readLong();
		mState = in.readString();
	}

	public long getStart() {
		return mStart;
	}

	public String getState() {
		return mState;
	}

	public void setStart(long start) {
		mStart = start;
	}

	public void setState(String state) {
		mState = state;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(mStart);
		dest.writeString(mState);
	}
	
	public static final Creator<ScheduleState> CREATOR = new Creator<ScheduleState>() {
		@Override
		public ScheduleState createFromParcel(Parcel p) {
			return new ScheduleState(p);
		}

		@Override
		public ScheduleState[] newArray(int size) {
			return new ScheduleState[size];
		}
	};
}
