/*
 * Holds a push message text and two long timestamps, creation and read. Gson maps them from the
 * JSON keys C, R and Text, and the object is copied through a Parcel.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PushNotification implements Parcelable {

	/** The creation timestamp of the message */
	@SerializedName("C") 
	public long mCreated;
	
	/** The time when the message was read */
	@SerializedName("R")
	public long mRead;
	
	/** The push message */
	@SerializedName("Text")
	public String mText;

	public PushNotification(){
		
	}
	
	/**
	 * Reads the two longs before the string, matching writeToParcel; a different order would
	 * misread the bytes, since longs and strings are encoded differently.
	 */
	public PushNotification(Parcel in) {
		mCreated = in.readLong();
		mRead = in.readLong();
		mText = in.readString();
	}

	public long getCreated() {
		return mCreated;
	}

	public long getRead() {
		return mRead;
	}

	public String getText() {
		return mText;
	}

	public void setCreated(long created) {
		mCreated = created;
	}

	public void setRead(long read) {
		mRead = read;
	}

	public void setText(String text) {
		mText = text;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeLong(mCreated);
		out.writeLong(mRead);
		out.writeString(mText);
	}
	
	public static final Creator<PushNotification> CREATOR = new Creator<PushNotification>() {
		@Override
		public PushNotification createFromParcel(Parcel p) {
			return new PushNotification(p);
		}

		@Override
		public PushNotification[] newArray(int size) {
			return new PushNotification[size];
		}
	};
}
