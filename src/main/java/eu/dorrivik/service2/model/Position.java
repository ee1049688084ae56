/*
 * Carries one position report: longitude, latitude, time, speed and direction, all kept as strings
 * exactly as received, with no parsing or range checks. Gson maps the JSON keys onto the fields.
 * The Parcel constructor reads the five strings back in the order writeToParcel writes them,
 * longitude first.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Position implements Parcelable {

	/** The longitude of the position */
	@SerializedName("Lon")
	public String mLon;
	
	/** The latitude of the position */
	@SerializedName("Lat")
	public String mLat;
	
	/** The time of the position */
	@SerializedName("Time")
	public String mTime;
	
	/** The speed */
	@SerializedName("Speed")
	public String mSpeed;
	
	/** The direction */
	@SerializedName("Direction")
	public String mDirection;
	
	public Position(){
		
	}
	
	/**
	 * Longitude is read before latitude; changing this order or the write order alone would
	 * silently swap the two coordinates.
	 */
	public Position(Parcel in) {
		mLon = in.readString();
		mLat = in.readString();
		mTime = in.readString();
		mSpeed = in.readString();
		mDirection = in.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public String getDirection() {
		return mDirection;
	}
	
	public String getLat() {
		return mLat;
	}

	public String getLon() {
		return mLon;
	}

	public String getSpeed() {
		return mSpeed;
	}

	public String getTime() {
		return mTime;
	}

	public void setDirection(String direction) {
		mDirection = direction;
	}

	public void setLat(String lat) {
		mLat = lat;
	}

	public void setLon(String lon) {
		mLon = lon;
	}

	public void setSpeed(String speed) {
		mSpeed = speed;
	}

	public void setTime(String time) {
		mTime = time;
	}
	
	/**
	 * A null field is written as a null string and read back as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mLon);
		dest.writeString(mLat);
		dest.writeString(mTime);
		dest.writeString(mSpeed);
		dest.writeString(mDirection);
	}
	
	public static final Creator<Position> CREATOR = new Creator<Position>() {
		@Override
		public Position createFromParcel(Parcel p) {
			return new Position(p);
		}

		@Override
		public Position[] newArray(int size) {
			return new Position[size];
		}
	};


}
