/*
 * Holds the phones returned for a contact together with a Contants.PHONE_TYPE, filled by Gson from
 * the "Phones" and "Type" keys; it is not Parcelable.
 */
package eu.dorrivik.service2.response;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Contants;
import eu.dorrivik.service2.model.ContactPhone;

import java.util.ArrayList;
import java.util.List;

public class GetObjectContactPhonesResponse {
	
	@SerializedName("Phones")
	public List<ContactPhone> mPhones = new ArrayList<ContactPhone>();

	@SerializedName("Type")
	public Contants.PHONE_TYPE mType;
	
	public List<ContactPhone> getPhones() {
		return mPhones;
	}

	public Contants.PHONE_TYPE getType() {
		return mType;
	}

	public void setPhones(List<ContactPhone> phones) {
		this.mPhones = phones;
	}

	public void setType(Contants.PHONE_TYPE type) {
		this.mType = type;
	}

}
