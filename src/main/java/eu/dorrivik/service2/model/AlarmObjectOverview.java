/*
 * Holds one alarm object's state summary, filled by Gson from the JSON keys named in the
 * @SerializedName annotations, and carries it between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed sequence, and the Parcel constructor reads them back
 * in exactly that sequence, so the two must always be changed together. The platform rebuilds
 * instances through CREATOR, which calls that constructor. The time fields are kept as raw longs
 * and are only turned into Calendar objects on request, through Utilities. The two lists start
 * empty, so JSON without "Alarms" or "Options" leaves an empty list rather than null.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Utilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AlarmObjectOverview implements Parcelable {
	@SerializedName("Alarms")
	public List<AlarmObjectAlarms> mAlarms = new ArrayList<AlarmObjectAlarms>();
	@SerializedName("Options")
	public List<Option> mOptions = new ArrayList<Option>();

	@SerializedName("Id")
	public String   mId;
	@SerializedName("SurveillanceCount")
	public int      mSurveillanceCount;
	@SerializedName("SurveillanceState")
	public String   mSurveillanceState;
	@SerializedName("TestState")
	public String   mTestState;
	@SerializedName("TestStateNum")
	public int      mTestStateNum;
	@SerializedName("AlarmCount")
	public int      mAlarmCount;
	@SerializedName("ExtraAlert")
	public String   mExtraAlert;
	@SerializedName("ObjectState")
	public String   mObjectState;
	@SerializedName("SectionState")
	public String   mSectionState;
	@SerializedName("SectionStateNum")
	public int      mSectionStateNum;
	@SerializedName("ScheduleCount")
	public int      mScheduleCount;
	/**
	 * Kept as a raw long. getExtraAlertTimeCalendar converts it on each call, and
	 * setExtraAlertTime is the only way to change it.
	 */
	@SerializedName("ExtraAlertTime")
	public long     mExtraAlertTime;
	@SerializedName("ObjectStateTime")
	public long     mObjectStateTime;
	@SerializedName("SectionStateTime")
	public long     mSectionStateTime;
	@SerializedName("Schedule")
	public Schedule mSchedule;
	@SerializedName("TestStartDate")
	public String   mTestStartDate;
	@SerializedName("TestStartEnd")
	public String   mTestStartEnd;
	@SerializedName("Memo")
	public String   mMemo;

	public int getAlarmCount() {
		return mAlarmCount;
	}

	/**
	 * Returns the live list, not a copy, so a caller that edits it changes this object and what a
	 * later writeToParcel sends.
	 */
	public List<AlarmObjectAlarms> getAlarms() {
		return mAlarms;
	}

	public String getExtraAlert() {
		return mExtraAlert;
	}

	public long getExtraAlertTime() {
		return mExtraAlertTime;
	}

	/**
	 * Converts mExtraAlertTime through Utilities on each call. Changing the returned Calendar does
	 * not change the stored long, because the field is a primitive.
	 */
	public Calendar getExtraAlertTimeCalendar() {
		return Utilities.convertTimeToCalendar(mExtraAlertTime);
	}

	public String getId() {
		return mId;
	}

	public String getMemo() {
		return mMemo;
	}

	public String getObjectState() {
		return mObjectState;
	}

	public long getObjectStateTime() {
		return mObjectStateTime;
	}

	public Calendar getObjectStateTimeCalendar() {
		return Utilities.convertTimeToCalendar(mObjectStateTime);
	}

	public List<Option> getOptions() {
		return mOptions;
	}

	public Schedule getSchedule() {
		return mSchedule;
	}

	public int getScheduleCount() {
		return mScheduleCount;
	}

	public String getSectionState() {
		return mSectionState;
	}

	public int getSectionStateNum() {
		return mSectionStateNum;
	}

	public long getSectionStateTime() {
		return mSectionStateTime;
	}

	public Calendar getSectionStateTimeCalendar() {
		return Utilities.convertTimeToCalendar(mSectionStateTime);
	}

	public int getSurveillanceCount() {
		return mSurveillanceCount;
	}

	public String getSurveillanceState() {
		return mSurveillanceState;
	}

	public String getTestStartDate() {
		return mTestStartDate;
	}

	public String getTestStartEnd() {
		return mTestStartEnd;
	}

	public String getTestState() {
		return mTestState;
	}

	public int getTestStateNum() {
		return mTestStateNum;
	}

	public void setAlarmCount(int alarmCount) {
		mAlarmCount = alarmCount;
	}

	/**
	 * Replaces the list reference. Passing null makes getAlarms return null and hands null to
	 * writeTypedList.
	 */
	public void setAlarms(List<AlarmObjectAlarms> alarms) {
		mAlarms = alarms;
	}

	public void setExtraAlert(String extraAlert) {
		mExtraAlert = extraAlert;
	}

	public void setExtraAlertTime(long extraAlertTime) {
		mExtraAlertTime = extraAlertTime;
	}

	public void setId(String id) {
		mId = id;
	}

	public void setMemo(String memo) {
		mMemo = memo;
	}

	public void setObjectState(String objectState) {
		mObjectState = objectState;
	}

	public void setObjectStateTime(long objectStateTime) {
		mObjectStateTime = objectStateTime;
	}

	public void setOptions(List<Option> options) {
		mOptions = options;
	}

	public void setSchedule(Schedule schedule) {
		mSchedule = schedule;
	}

	public void setScheduleCount(int scheduleCount) {
		mScheduleCount = scheduleCount;
	}

	public void setSectionState(String sectionState) {
		mSectionState = sectionState;
	}

	public void setSectionStateNum(int sectionStateNum) {
		mSectionStateNum = sectionStateNum;
	}

	public void setSectionStateTime(long sectionStateTime) {
		mSectionStateTime = sectionStateTime;
	}

	public void setSurveillanceCount(int surveillanceCount) {
		mSurveillanceCount = surveillanceCount;
	}

	public void setSurveillanceState(String surveillanceState) {
		mSurveillanceState = surveillanceState;
	}

	public void setTestStartDate(String testStartDate) {
		mTestStartDate = testStartDate;
	}

	public void setTestStartEnd(String testStartEnd) {
		mTestStartEnd = testStartEnd;
	}

	public void setTestState(String testState) {
		mTestState = testState;
	}

	public void setTestStateNum(int testStateNum) {
		mTestStateNum = testStateNum;
	}

	@Override
	public int describeContents() {
		// Zero because no field holds a file descriptor, so no special-content flag is reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the parcel format: the scalar strings, ints and longs first, then the
		// nested Schedule, the alarm list, the remaining strings and the option list. The Parcel
		// constructor must mirror it one for one, or every later field is read from the wrong
		// position.
		dest.writeString(this.mId);
		dest.writeInt(this.mSurveillanceCount);
		dest.writeString(this.mSurveillanceState);
		dest.writeString(this.mTestState);
		dest.writeInt(this.mTestStateNum);
		dest.writeInt(this.mAlarmCount);
		dest.writeString(this.mExtraAlert);
		dest.writeString(this.mObjectState);
		dest.writeString(this.mSectionState);
		dest.writeInt(this.mSectionStateNum);
		dest.writeInt(this.mScheduleCount);
		dest.writeLong(this.mExtraAlertTime);
		dest.writeLong(this.mObjectStateTime);
		dest.writeLong(this.mSectionStateTime);
		// writeParcelable records the concrete class name before the contents, which is why the
		// reader passes Schedule's class loader. A null schedule is written as a null marker and
		// read back as null.
		dest.writeParcelable(this.mSchedule, flags);
		// writeTypedList writes a count and then each element without its class name, so the
		// reader must supply AlarmObjectAlarms.CREATOR itself.
		dest.writeTypedList(this.mAlarms);
		dest.writeString(this.mTestStartDate);
		dest.writeString(this.mTestStartEnd);
		dest.writeString(this.mMemo);
		dest.writeTypedList(this.mOptions);
	}

	/**
	 * Public no-arg constructor. Gson can use it to create instances, which lets the list
	 * initializers run before fields are filled.
	 */
	public AlarmObjectOverview() {
	}

	public AlarmObjectOverview(Parcel in) {
		this.mId = in.readString();
		this.mSurveillanceCount = in.readInt();
		this.mSurveillanceState = in.readString();
		this.mTestState = in.readString();
		this.mTestStateNum = in.readInt();
		this.mAlarmCount = in.readInt();
		this.mExtraAlert = in.readString();
		this.mObjectState = in.readString();
		this.mSectionState = in.readString();
		this.mSectionStateNum = in.readInt();
		this.mScheduleCount = in.readInt();
		this.mExtraAlertTime = in.readLong();
		this.mObjectStateTime = in.readLong();
		this.mSectionStateTime = in.readLong();
		// Schedule's class loader lets the Parcel resolve the class name that writeParcelable
		// stored.
		this.mSchedule = in.readParcelable(Schedule.class.getClassLoader());
		// A fresh list is created first because readTypedList fills the list it is given instead
		// of returning one.
		this.mAlarms = new ArrayList<AlarmObjectAlarms>();
		in.readTypedList(this.mAlarms, AlarmObjectAlarms.CREATOR);
		this.mTestStartDate = in.readString();
		this.mTestStartEnd = in.readString();
		this.mMemo = in.readString();
		this.mOptions = new ArrayList<Option>();
		in.readTypedList(this.mOptions, Option.CREATOR);
	}

	/**
	 * The platform finds this static field by reflection when unparceling. createFromParcel
	 * delegates to the Parcel constructor, and newArray only allocates an empty typed array.
	 */
	public static final Parcelable.Creator<AlarmObjectOverview> CREATOR = new Parcelable.Creator<AlarmObjectOverview>() {
		@Override
		public AlarmObjectOverview createFromParcel(Parcel source) {
			return new AlarmObjectOverview(source);
		}

		@Override
		public AlarmObjectOverview[] newArray(int size) {
			return new AlarmObjectOverview[size];
		}
	};
}
