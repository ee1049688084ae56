/*
 * Represents one contact within a contact list: name, type, per-channel flags for email, push, SMS
 * and voice, phone and email identifiers with their values, selection state and ordering, all
 * filled by Gson from JSON. It travels between components as a Parcelable, and writeToParcel and
 * the Parcel constructor agree field for field on order and encoding. The contact type enum is
 * encoded as its ordinal, with -1 for null. The flags are single bytes, and the two nullable
 * Integers go through writeValue so that null survives the round trip.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Contants;

public class ContactListContact implements Parcelable {
	@SerializedName("Id")
	public String             mId;
	@SerializedName("Type")
	public Contants.CONTACT_TYPE mType;
	@SerializedName("FirstName")
	public String        mFirstName;
	@SerializedName("LastName")
	public String        mLastName;
	@SerializedName("Email")
	public boolean       mEmail;
	@SerializedName("Push")
	public boolean       mPush;
	@SerializedName("Sms")
	public boolean       mSms;
	@SerializedName("Voice")
	public boolean       mVoice;
	@SerializedName("PhoneSmsId")
	public String        mPhoneSmsId;
	@SerializedName("PhoneSmsNumber")
	public String        mPhoneSmsNumber;
	@SerializedName("PhoneVoiceId")
	public String        mPhoneVoiceId;
	@SerializedName("PhoneVoiceNumber")
	public String        mPhoneVoiceNumber;
	@SerializedName("EmailAddressId")
	public String        mEmailAddressId;
	@SerializedName("EmailAddress")
	public String        mEmailAddress;
	@SerializedName("PushEmail")
	public String        mPushEmailAddress;
	@SerializedName("Selected")
	public boolean       mSelected;
	/**
	 * Boxed Integer rather than int, so a value missing from the JSON stays null instead of
	 * becoming 0. The parcel code preserves that null.
	 */
	@SerializedName("WaitUntilNextContact")
	public Integer       mWaitUntilNextContact;
	@SerializedName("Sort")
	public Integer       mSort;

	public String getEmailAddress() {
		return mEmailAddress;
	}

	public String getEmailAddressId() {
		return mEmailAddressId;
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

	public String getPhoneSmsId() {
		return mPhoneSmsId;
	}

	public String getPhoneSmsNumber() {
		return mPhoneSmsNumber;
	}

	public String getPhoneVoiceId() {
		return mPhoneVoiceId;
	}

	public String getPhoneVoiceNumber() {
		return mPhoneVoiceNumber;
	}

	public String getPushEmailAddress() {
		return mPushEmailAddress;
	}

	public Integer getSort() {
		return mSort;
	}

	public Contants.CONTACT_TYPE getType() {
		return mType;
	}

	public Integer getWaitUntilNextContact() {
		return mWaitUntilNextContact;
	}

	public boolean isEmail() {
		return mEmail;
	}

	public boolean isPush() {
		return mPush;
	}

	public boolean isSelected() {
		return mSelected;
	}

	public boolean isSms() {
		return mSms;
	}

	public boolean isVoice() {
		return mVoice;
	}

	public void setEmail(boolean email) {
		mEmail = email;
	}

	public void setEmailAddress(String emailAddress) {
		mEmailAddress = emailAddress;
	}

	public void setEmailAddressId(String emailAddressId) {
		mEmailAddressId = emailAddressId;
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

	public void setPhoneSmsId(String phoneSmsId) {
		mPhoneSmsId = phoneSmsId;
	}

	public void setPhoneSmsNumber(String phoneSmsNumber) {
		mPhoneSmsNumber = phoneSmsNumber;
	}

	public void setPhoneVoiceId(String phoneVoiceId) {
		mPhoneVoiceId = phoneVoiceId;
	}

	public void setPhoneVoiceNumber(String phoneVoiceNumber) {
		mPhoneVoiceNumber = phoneVoiceNumber;
	}

	public void setPush(boolean push) {
		mPush = push;
	}

	public void setPushEmailAddress(String pushEmailAddress) {
		mPushEmailAddress = pushEmailAddress;
	}

	public void setSelected(boolean selected) {
		mSelected = selected;
	}

	public void setSms(boolean sms) {
		mSms = sms;
	}

	public void setSort(Integer sort) {
		mSort = sort;
	}

	public void setType(Contants.CONTACT_TYPE type) {
		mType = type;
	}

	public void setVoice(boolean voice) {
		mVoice = voice;
	}

	public void setWaitUntilNextContact(Integer waitUntilNextContact) {
		mWaitUntilNextContact = waitUntilNextContact;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.mId);
		// The enum is written as its ordinal, and null becomes -1. For example, the third constant
		// is written as 2 and read back as values()[2], so both sides depend on
		// Contants.CONTACT_TYPE having the same constant order when writing and reading.
		dest.writeInt(this.mType == null ? -1 : this.mType.ordinal());
		dest.writeString(this.mFirstName);
		dest.writeString(this.mLastName);
		// Each boolean flag becomes a byte of 1 or 0, and the reader treats any nonzero byte as
		// true.
		dest.writeByte(this.mEmail ? (byte) 1 : (byte) 0);
		dest.writeByte(this.mPush ? (byte) 1 : (byte) 0);
		dest.writeByte(this.mSms ? (byte) 1 : (byte) 0);
		dest.writeByte(this.mVoice ? (byte) 1 : (byte) 0);
		dest.writeString(this.mPhoneSmsId);
		dest.writeString(this.mPhoneSmsNumber);
		dest.writeString(this.mPhoneVoiceId);
		dest.writeString(this.mPhoneVoiceNumber);
		dest.writeString(this.mEmailAddressId);
		dest.writeString(this.mEmailAddress);
		dest.writeString(this.mPushEmailAddress);
		dest.writeByte(this.mSelected ? (byte) 1 : (byte) 0);
		// writeValue writes a type tag before the value, so a null Integer is written as a null
		// tag and read back as null rather than 0.
		dest.writeValue(this.mWaitUntilNextContact);
		dest.writeValue(this.mSort);
	}

	public ContactListContact() {
	}

	public ContactListContact(Parcel in) {
		this.mId = in.readString();
		int tmpMType = in.readInt();
		// -1 is the null marker from writeToParcel. Any other value is used directly as an index
		// into values(), so it must be an ordinal written by this class.
		this.mType = tmpMType == -1 ? null : Contants.CONTACT_TYPE.values()[tmpMType];
		this.mFirstName = in.readString();
		this.mLastName = in.readString();
		this.mEmail = in.readByte() != 0;
		this.mPush = in.readByte() != 0;
		this.mSms = in.readByte() != 0;
		this.mVoice = in.readByte() != 0;
		this.mPhoneSmsId = in.readString();
		this.mPhoneSmsNumber = in.readString();
		this.mPhoneVoiceId = in.readString();
		this.mPhoneVoiceNumber = in.readString();
		this.mEmailAddressId = in.readString();
		this.mEmailAddress = in.readString();
		this.mPushEmailAddress = in.readString();
		this.mSelected = in.readByte() != 0;
		// readValue returns Object. The cast relies on writeToParcel having put an Integer or null
		// in this slot.
		this.mWaitUntilNextContact = (Integer) in.readValue(Integer.class.getClassLoader());
		this.mSort = (Integer) in.readValue(Integer.class.getClassLoader());
	}

	/**
	 * Used by the platform to rebuild contacts from a parcel. It calls the Parcel constructor
	 * above, and newArray only allocates.
	 */
	public static final Parcelable.Creator<ContactListContact> CREATOR = new Parcelable.Creator<ContactListContact>() {
		@Override
		public ContactListContact createFromParcel(Parcel source) {
			return new ContactListContact(source);
		}

		@Override
		public ContactListContact[] newArray(int size) {
			return new ContactListContact[size];
		}
	};
}
