/*
 * Holds one ScheduleDay for each weekday, Sunday through Saturday, each filled by Gson from the
 * matching three-letter JSON key. In a Parcel the seven days are written and read in that fixed
 * order, each as a nested Parcelable that carries its class name, so the constructor and
 * writeToParcel must list the days identically. Any day may be null: writeParcelable marks it as
 * absent, and readParcelable returns null for it.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ScheduleDays implements Parcelable {
	
	/** The schedule of Sunday */
	@SerializedName("Sun")
	public ScheduleDay mSun;
	
	/** The schedule of Monday */
	@SerializedName("Mon")
	public ScheduleDay mMon;
	
	/** The schedule of Tuesday */
	@SerializedName("Tue")
	public ScheduleDay mTue;
	
	/** The schedule of Wednesday */
	@SerializedName("Wed")
	public ScheduleDay mWed;
	
	/** The schedule of Thursday */
	@SerializedName("Thu")
	public ScheduleDay mThu;
	
	/** The schedule of Friday */
	@SerializedName("Fri")
	public ScheduleDay mFri;
	
	/** The schedule of Saturday */
	@SerializedName("Sat")
	public ScheduleDay mSat;
	
	public ScheduleDays(){
		
	}
	
	public ScheduleDays(Parcel in) {
		// The ScheduleDay class loader resolves the class name stored before each day, and that
		// class's CREATOR then builds the object.
		mSun = in.readParcelable(ScheduleDay.class.getClassLoader());
		mMon = in.readParcelable(ScheduleDay.class.getClassLoader());
		mTue = in.readParcelable(ScheduleDay.class.getClassLoader());
		mWed = in.readParcelable(ScheduleDay.class.getClassLoader());
		mThu = in.readParcelable(ScheduleDay.class.getClassLoader());
		mFri = in.readParcelable(ScheduleDay.class.getClassLoader());
		mSat = in.readParcelable(ScheduleDay.class.getClassLoader());
	}

	public ScheduleDay getFri() {
		return mFri;
	}

	public ScheduleDay getMon() {
		return mMon;
	}

	public ScheduleDay getSat() {
		return mSat;
	}

	public ScheduleDay getSun() {
		return mSun;
	}

	public ScheduleDay getThu() {
		return mThu;
	}

	public ScheduleDay getTue() {
		return mTue;
	}

	public ScheduleDay getWed() {
		return mWed;
	}

	public void setFri(ScheduleDay fri) {
		mFri = fri;
	}

	public void setMon(ScheduleDay mon) {
		mMon = mon;
	}

	public void setSat(ScheduleDay sat) {
		mSat = sat;
	}

	public void setSun(ScheduleDay sun) {
		mSun = sun;
	}

	public void setThu(ScheduleDay thu) {
		mThu = thu;
	}

	public void setTue(ScheduleDay tue) {
		mTue = tue;
	}

	public void setWed(ScheduleDay wed) {
		mWed = wed;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Forwards the caller's flags to the writeToParcel of each nested day.
		dest.writeParcelable(mSun, flags);
		dest.writeParcelable(mMon, flags);
		dest.writeParcelable(mTue, flags);
		dest.writeParcelable(mWed, flags);
		dest.writeParcelable(mThu, flags);
		dest.writeParcelable(mFri, flags);
		dest.writeParcelable(mSat, flags);
	}

	/**
	 * Restores the whole week through the Parcel constructor, which reads the seven days in order
	 * from Sunday to Saturday.
	 */
	public static final Creator<ScheduleDays> CREATOR = new Creator<ScheduleDays>() {
		@Override
		public ScheduleDays createFromParcel(Parcel p) {
			return new ScheduleDays(p);
		}

		@Override
		public ScheduleDays[] newArray(int size) {
			return new ScheduleDays[size];
		}
	};

}
