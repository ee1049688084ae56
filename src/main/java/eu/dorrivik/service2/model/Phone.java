/*
 * Describes a dialable contact with an id, a description, a number and two enum types, mapped from
 * JSON by Gson and written to a Parcel field by field. The Parcel constructor and writeToParcel
 * must keep the same order: three strings, then the contact type, then the phone type, each enum
 * as an int. PhoneAction appends its own field after this layout.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Contants;

public class Phone implements Parcelable {

	/** The id of the contact (has to be unique) */
	@SerializedName("Id")
	public String mId;
	
	/** The description of the contact */
	@SerializedName("Description")
	public String mDescription;
	
	/** The number to dial */
	@SerializedName("Dial")
	public String mDial;
	
	/** The contact type */
	@SerializedName("ContactType")
	public Contants.CONTACT_TYPE mContactType;
	
	/** The precise contact type */
	@SerializedName("PTN")
	public Contants.PHONE_TYPE_NUMBER mPhoneTypeNumber;

	public Phone() {

	}
	
	public Phone(Parcel in) {
		mId = in.readString();
		mDescription = in.readString();
		mDial = in.readString();
		int contactTypeNumber = in.readInt();
		// An enum is stored as its ordinal, with -1 meaning null; for example 2 reads back as
		// values()[2]. Reordering the enum constants changes what a written ordinal decodes to.
		mContactType = contactTypeNumber == -1 ? null : Contants.CONTACT_TYPE.values()[contactTypeNumber];
		int phoneTypeNumber = in.readInt();
		mPhoneTypeNumber = phoneTypeNumber == -1 ? null : Contants.PHONE_TYPE_NUMBER.values()[phoneTypeNumber];
	}

	public Contants.CONTACT_TYPE getContactType() {
		return mContactType;
	}

	public String getDescription() {
		return mDescription;
	}

	public String getDial() {
		return mDial;
	}

	public String getId() {
		return mId;
	}

	public Contants.PHONE_TYPE_NUMBER getPhoneTypeNumber() {
		return mPhoneTypeNumber;
	}

	public void setContactType(Contants.CONTACT_TYPE contactType) {
		mContactType = contactType;
	}

	public void setDescription(String description) {
		mDescription = description;
	}

	public void setDial(String dial) {
		mDial = dial;
	}

	public void setId(String id) {
		mId = id;
	}

	public void setPhoneTypeNumber(Contants.PHONE_TYPE_NUMBER phoneTypeNumber) {
		mPhoneTypeNumber = phoneTypeNumber;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(mId);
		out.writeString(mDescription);
		out.writeString(mDial);
		// A null enum is written as -1 so the reader restores null instead of indexing values().
		out.writeInt(mContactType == null ? -1 : mContactType.ordinal());
		out.writeInt(mPhoneTypeNumber == null ? -1 : mPhoneTypeNumber.ordinal());
	}
}
