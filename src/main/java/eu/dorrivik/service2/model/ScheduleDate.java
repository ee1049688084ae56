/*
 * Groups the schedule states of one date, stored as a long, into a list. Gson fills the list from
 * the States array, and it travels through a Parcel as a typed list.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScheduleDate implements Parcelable {
	
	/** The date of the schedule states */
	@SerializedName("Date")
	public long mDate;
	
	/** The state list of the date */
	@SerializedName("States")
	public List<ScheduleState> mStates;

	public ScheduleDate(){
		
	}
	
	public ScheduleDate(Parcel in) {
		mDate = in.readLong();
		// Reads the element count and then each ScheduleState that writeTypedList wrote. A null
		// list is written with count -1 and comes back as null; an empty list comes back empty.
		mStates = in.createTypedArrayList(ScheduleState.CREATOR);
	}

	public long getDate() {
		return mDate;
	}

	public List<ScheduleState> getStates() {
		return mStates;
	}

	public void setDate(long date) {
		mDate = date;
	}

	public void setStates(List<ScheduleState> states) {
		mStates = states;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(mDate);
		dest.writeTypedList(mStates);
	}

	public static final Creator<ScheduleDate> CREATOR = new Creator<ScheduleDate>() {
		@Override
		public ScheduleDate createFromParcel(Parcel p) {
			return new ScheduleDate(p);
		}

		@Override
		public ScheduleDate[] newArray(int size) {
			return new ScheduleDate[size];
		}
	};
}
