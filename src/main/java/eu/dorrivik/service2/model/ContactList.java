/*
 * Describes one named contact list and its member entries, built by Gson from JSON and passed
 * between components as a Parcelable. writeToParcel and the Parcel constructor use the same field
 * order. The member list goes through writeList and readList, so each ContactListMember is written
 * with its class name and recreated through its own CREATOR.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ContactList implements Parcelable {
	@SerializedName("Id")
	public String                     mId;
	@SerializedName("Name")
	public String                     mName;
	@SerializedName("Main")
	public boolean                    mMain;
	@SerializedName("RotateDays")
	public String                     mRotateDays;
	@SerializedName("ContactList")
	public List<ContactListMember>    mContactList = new ArrayList<ContactListMember>();

	public List<ContactListMember> getContactList() {
		return mContactList;
	}

	public String getId() {
		return mId;
	}

	public String getName() {
		return mName;
	}

	public String getRotateDays() {
		return mRotateDays;
	}

	public boolean isMain() {
		return mMain;
	}

	public void setContactList(List<ContactListMember> contactList) {
		mContactList = contactList;
	}

	public void setId(String id) {
		mId = id;
	}

	public void setMain(boolean main) {
		mMain = main;
	}

	public void setName(String name) {
		mName = name;
	}

	public void setRotateDays(String rotateDays) {
		mRotateDays = rotateDays;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.mId);
		dest.writeString(this.mName);
		// The boolean is stored as one byte, 1 or 0, and any nonzero byte reads back as true.
		dest.writeByte(this.mMain ? (byte) 1 : (byte) 0);
		dest.writeString(this.mRotateDays);
		// writeList writes each element through writeValue with a type tag. The reader passes
		// ContactListMember's class loader so that those tags can be resolved.
		dest.writeList(this.mContactList);
	}

	public ContactList() {
	}

	public ContactList(Parcel in) {
		this.mId = in.readString();
		this.mName = in.readString();
		this.mMain = in.readByte() != 0;
		this.mRotateDays = in.readString();
		// readList appends to the list it is given, so a new empty list is created first.
		this.mContactList = new ArrayList<ContactListMember>();
		in.readList(this.mContactList, ContactListMember.class.getClassLoader());
	}

	public static final Parcelable.Creator<ContactList> CREATOR = new Parcelable.Creator<ContactList>() {
		@Override
		public ContactList createFromParcel(Parcel source) {
			return new ContactList(source);
		}

		@Override
		public ContactList[] newArray(int size) {
			return new ContactList[size];
		}
	};
}
