/*
 * Holds one member entry of a ContactList: type, id, name, selection, sort position and four
 * nullable channel flags, filled by Gson from JSON and parceled for passing between components.
 * ContactList's readList reaches this class through its CREATOR, so the field order in
 * writeToParcel must match the Parcel constructor. Unlike ContactListContact, the channel flags
 * here are boxed Booleans, so null stays distinct from false in both the JSON and the parcel form.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Contants;

public class ContactListMember implements Parcelable {
	@SerializedName("Type")
	public Contants.CONTACT_TYPE mType;
	@SerializedName("Id")
	public String mId;
	@SerializedName("FirstName")
	public String  mFirstName;
	@SerializedName("LastName")
	public String  mLastName;
	@SerializedName("Selected")
	public boolean mSelected;
	@SerializedName("Sort")
	public int     mSort;
	/**
	 * Boxed so that a missing JSON value stays null instead of false. This getter and its siblings
	 * can therefore return null, and unboxing the result directly would throw.
	 */
	@SerializedName("Email")
	public Boolean mEmail;
	@SerializedName("Push")
	public Boolean mPush;
	@SerializedName("Sms")
	public Boolean mSms;
	@SerializedName("Voice")
	public Boolean mVoice;

	public Boolean getEmail() {
		return mEmail;
	}

	public String getFirstName() {
		return mFirstName;
	}

	public String getId() {
		return mId;
	}

	public String getLastName() {
		return mLastName;
	}

	public Boolean getPush() {
		return mPush;
	}

	public Boolean getSms() {
		return mSms;
	}

	public int getSort() {
		return mSort;
	}

	public Contants.CONTACT_TYPE getType() {
		return mType;
	}

	public Boolean getVoice() {
		return mVoice;
	}

	public boolean isSelected() {
		return mSelected;
	}

	public void setEmail(Boolean email) {
		mEmail = email;
	}

	public void setFirstName(String firstName) {
		mFirstName = firstName;
	}

	public void setId(String id) {
		mId = id;
	}

	public void setLastName(String lastName) {
		mLastName = lastName;
	}

	public void setPush(Boolean push) {
		mPush = push;
	}

	public void setSelected(boolean selected) {
		mSelected = selected;
	}

	public void setSms(Boolean sms) {
		mSms = sms;
	}

	public void setSort(int sort) {
		mSort = sort;
	}

	public void setType(Contants.CONTACT_TYPE type) {
		mType = type;
	}

	public void setVoice(Boolean voice) {
		mVoice = voice;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Here the type is written first, before the id, as its ordinal or -1 for null, and the
		// constructor also reads it first.
		dest.writeInt(this.mType == null ? -1 : this.mType.ordinal());
		dest.writeString(this.mId);
		dest.writeString(this.mFirstName);
		dest.writeString(this.mLastName);
		dest.writeByte(this.mSelected ? (byte) 1 : (byte) 0);
		dest.writeInt(this.mSort);
		// writeValue tags each Boolean, so null, true and false all come back as written.
		dest.writeValue(this.mEmail);
		dest.writeValue(this.mPush);
		dest.writeValue(this.mSms);
		dest.writeValue(this.mVoice);
	}

	public ContactListMember() {
	}

	public ContactListMember(Parcel in) {
		int tmpMType = in.readInt();
		// Uses the same ordinal scheme as writeToParcel: -1 means null, and any other value
		// indexes values().
		this.mType = tmpMType == -1 ? null : Contants.CONTACT_TYPE.values()[tmpMType];
		this.mId = in.readString();
		this.mFirstName = in.readString();
		this.mLastName = in.readString();
		this.mSelected = in.readByte() != 0;
		this.mSort = in.readInt();
		this.mEmail = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.mPush = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.mSms = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.mVoice = (Boolean) in.readValue(Boolean.class.getClassLoader());
	}

	public static final Parcelable.Creator<ContactListMember> CREATOR = new Parcelable.Creator<ContactListMember>() {
		@Override
		public ContactListMember createFromParcel(Parcel source) {
			return new ContactListMember(source);
		}

		@Override
		public ContactListMember[] newArray(int size) {
			return new ContactListMember[size];
		}
	};
}
