package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The four time fields are strings and may each be null. They are passed through without parsing.
 */
public class ScheduleDay implements Parcelable {

	/** The time the object must be opened (can be null) */
	@SerializedName("Open")
	public String mOpen;
	
	/** The time the object must be closed (can be null) */
	@SerializedName("Close")
	public String mClose;
	
	/** The start of the period the object must be open (can be null) */
	@SerializedName("MustOpenStart")
	public String mMustOpenStart;
	
	/** The end of the period the object must be open (can be null) */
	@SerializedName("MustOpenEnd")
	public String mMustOpenEnd;
	
	/** The state list of the schedule day */
	@SerializedName("States")
	public List<ScheduleState> mStates;

	public ScheduleDay(){
		
	}
	
	/**
	 * The strings come first in the order open, close, must-open start, must-open end, followed by
	 * the state list. writeToParcel must keep this same order.
	 */
	public ScheduleDay(Parcel in) {
		mOpen = in.readString();
		mClose = in.readString();
		mMustOpenStart = in.readString();
		mMustOpenEnd = in.readString();
		// A null list written by writeTypedList comes back as null, not as an empty list.
		mStates = in.createTypedArrayList(ScheduleState.CREATOR);
	}

	public String getClose() {
		return mClose;
	}

	public String getMustOpenEnd() {
		return mMustOpenEnd;
	}

	public String getMustOpenStart() {
		return mMustOpenStart;
	}

	public String getOpen() {
		return mOpen;
	}

	public List<ScheduleState> getStates() {
		return mStates;
	}

	public void setClose(String close) {
		mClose = close;
	}

	public void setMustOpenEnd(String mustOpenEnd) {
		mMustOpenEnd = mustOpenEnd;
	}

	public void setMustOpenStart(String mustOpenStart) {
		mMustOpenStart = mustOpenStart;
	}

	public void setOpen(String open) {
		mOpen = open;
	}

	public void setStates(List<ScheduleState> states) {
		mStates = states;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(mOpen);
		out.writeString(mClose);
		out.writeString(mMustOpenStart);
		out.writeString(mMustOpenEnd);
		out.writeTypedList(mStates);
	}
	
	public static final Creator<ScheduleDay> CREATOR = new Creator<ScheduleDay>() {
		@Override
		public ScheduleDay createFromParcel(Parcel p) {
			return new ScheduleDay(p);
		}

		@Override
		public ScheduleDay[] newArray(int size) {
			return new ScheduleDay[size];
		}
	};

}
