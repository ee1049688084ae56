/*
 * Describes a named schedule with an id, start and end times as longs, and a mark string, mapped
 * from JSON by Gson and copied through a Parcel. The Parcel constructor reads string, string,
 * long, long, string in the same order writeToParcel writes them.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Schedule implements Parcelable {

	/** Id of the schedule */
	@SerializedName("Id")
	public String mId;
	
	/** Name of the schedule */
	@SerializedName("Name")
	public String mName;
	
	/** Start of the schedule */
	@SerializedName("StartTime")
	public long mStartTime;
	
	/** End of the schedule */
	@SerializedName("Endtime")
	public long mEndTime;
	
	/** Type of the mark */
	@SerializedName("Mark")
	public String mMark;
	
	public Schedule(){
		
	}
	
	/**
	 * Nothing checks that the start comes before the end; both values are copied as given.
	 */
	public Schedule(Parcel in) {
		mId = in.readString();
		mName = in.readString();
		mStartTime = in.readLong();
		mEndTime = in.readLong();
		mMark = in.readString();
	}

	public long getEndTime() {
		return mEndTime;
	}

	public String getId() {
		return mId;
	}

	public String getMark() {
		return mMark;
	}

	public String getName() {
		return mName;
	}

	public long getStartTime() {
		return mStartTime;
	}

	public void setEndTime(long endTime) {
		mEndTime = endTime;
	}

	public void setId(String id) {
		mId = id;
	}

	public void setMark(String mark) {
		mMark = mark;
	}

	public void setName(String name) {
		mName = name;
	}

	public void setStartTime(long startTime) {
		mStartTime = startTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mId);
		dest.writeString(mName);
		dest.writeLong(mStartTime);
		dest.writeLong(mEndTime);
		dest.writeString(mMark);
	}

	public static final Creator<Schedule> CREATOR = new Creator<Schedule>() {
		@Override
		public Schedule createFromParcel(Parcel p) {
			return new Schedule(p);
		}

		@Override
		public Schedule[] newArray(int size) {
			return new Schedule[size];
		}
	};
}
