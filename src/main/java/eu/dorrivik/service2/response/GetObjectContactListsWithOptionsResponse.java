/*
 * Holds an object's contact lists and contacts, which Gson decodes from the "ContactLists" and
 * "Contacts" keys, and moves them between components as a Parcelable. Both lists start empty on a
 * new instance. In a parcel the contact lists come first and the contacts second, and the Parcel
 * constructor and writeToParcel must keep that shared order.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.ContactList;
import eu.dorrivik.service2.model.ContactMember;

import java.util.ArrayList;
import java.util.List;

public class GetObjectContactListsWithOptionsResponse implements Parcelable {
	
	@SerializedName("ContactLists")
	public List<ContactList> mContactLists = new ArrayList<ContactList>();

	@SerializedName("Contacts")
	public List<ContactMember> mContacts = new ArrayList<ContactMember>();

	

	public static final Parcelable.Creator<GetObjectContactListsWithOptionsResponse> CREATOR = new Parcelable.Creator<GetObjectContactListsWithOptionsResponse>() {
		@Override
		public GetObjectContactListsWithOptionsResponse createFromParcel(Parcel source) {
			return new GetObjectContactListsWithOptionsResponse(source);
		}

		@Override
		public GetObjectContactListsWithOptionsResponse[] newArray(int size) {
			return new GetObjectContactListsWithOptionsResponse[size];
		}
	};

	public GetObjectContactListsWithOptionsResponse() {
	}

	public GetObjectContactListsWithOptionsResponse(Parcel source) {
		// A list written as null comes back as null here, whereas a freshly built instance holds
		// empty lists.
		this.mContactLists = source.createTypedArrayList(ContactList.CREATOR);
		this.mContacts = source.createTypedArrayList(ContactMember.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	public List<ContactList> getContactLists() {
		return mContactLists;
	}

	public List<ContactMember> getContacts() {
		return mContacts;
	}



	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each element is written through its own writeToParcel, which is why the reader needs
		// ContactList.CREATOR and ContactMember.CREATOR to rebuild them.
		dest.writeTypedList(mContactLists);
		dest.writeTypedList(mContacts);
		
	}

	public void setContactLists(List<ContactList> contactLists) {
		this.mContactLists = contactLists;
	}

	public void setContacts(List<ContactMember> contacts) {
		this.mContacts = contacts;
	}

}
