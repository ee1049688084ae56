/*
 * Holds an object id and its in-test flag, filled from JSON by Gson through the serialized names
 * and passed between Android components in a Parcel.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ObjectTestStateSetting implements Parcelable {

	/** Id of the object */
	@SerializedName("Id")
	public String mId;
	
	/** Is the object in test or not */
	@SerializedName("InTest")
	public boolean mInTest;
	
	public ObjectTestStateSetting(){
		
	}
	
	public ObjectTestStateSetting(Parcel in) {
		mId = in.readString();
		// The flag travels as one byte, 1 for true and 0 for false, so any nonzero byte reads back
		// as true.
		mInTest = (in.readByte() != 0);
	}

	public String getId() {
		return mId;
	}

	public boolean isInTest() {
		return mInTest;
	}

	public void setId(String id) {
		mId = id;
	}

	public void setInTest(boolean inTest) {
		mInTest = inTest;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mId);
		dest.writeByte((byte) (mInTest ? 1 : 0));
	}

	/**
	 * Rebuilds instances through the Parcel constructor, which must read the id and then the flag,
	 * the order writeToParcel writes them.
	 */
	public static final Creator<ObjectTestStateSetting> CREATOR = new Creator<ObjectTestStateSetting>() {
		@Override
		public ObjectTestStateSetting createFromParcel(Parcel p) {
			return new ObjectTestStateSetting(p);
		}

		@Override
		public ObjectTestStateSetting[] newArray(int size) {
			return new ObjectTestStateSetting[size];
		}
	};
}
