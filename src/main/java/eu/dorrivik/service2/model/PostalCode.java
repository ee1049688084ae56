/*
 * Holds a street, a zipcode and a city as plain strings, filled by Gson from the JSON keys and
 * copied through a Parcel.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PostalCode implements Parcelable {

	/** The street name of the address */
	@SerializedName("Street")
	public String mStreet;
	
	/** The zipcode of the address */
	@SerializedName("Zipcode")
	public String mZipcode;
	
	/** The city of the address */
	@SerializedName("City")
	public String mCity;
	
	public PostalCode(){
		
	}
	
	/**
	 * Reads street, zipcode and city in the order writeToParcel writes them. All three are
	 * strings, so a mismatch would not fail; it would put values in the wrong fields.
	 */
	public PostalCode(Parcel in) {
		mStreet = in.readString();
		mZipcode = in.readString();
		mCity = in.readString();
	}

	public String getCity() {
		return mCity;
	}

	public String getStreet() {
		return mStreet;
	}

	public String getZipcode() {
		return mZipcode;
	}

	public void setCity(String city) {
		mCity = city;
	}

	public void setStreet(String street) {
		mStreet = street;
	}

	public void setZipcode(String zipcode) {
		mZipcode = zipcode;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(mStreet);
		out.writeString(mZipcode);
		out.writeString(mCity);
	}
	
	/**
	 * Restores instances through the Parcel constructor; newArray only allocates an empty array of
	 * the requested size.
	 */
	public static final Creator<PostalCode> CREATOR = new Creator<PostalCode>() {
		@Override
		public PostalCode createFromParcel(Parcel p) {
			return new PostalCode(p);
		}

		@Override
		public PostalCode[] newArray(int size) {
			return new PostalCode[size];
		}
	};
}
