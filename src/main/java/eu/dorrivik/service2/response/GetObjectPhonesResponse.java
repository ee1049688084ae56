/*
 * Holds a named set of phones with a phone type, which Gson decodes from the "Name", "Phones" and
 * "Type" keys; it is not Parcelable.
 */
package eu.dorrivik.service2.response;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Contants;
import eu.dorrivik.service2.model.Phone;

import java.util.ArrayList;
import java.util.List;

public class GetObjectPhonesResponse {
	
	@SerializedName("Name")
	public String mName;
	
	@SerializedName("Phones")
	public List<Phone> mPhones = new ArrayList<Phone>();

	@SerializedName("Type")
	public Contants.PHONE_TYPE mType;

	public String getName() {
		return mName;
	}

	public List<Phone> getPhones() {
		return mPhones;
	}

	public Contants.PHONE_TYPE getType() {
		return mType;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public void setPhones(List<Phone> phones) {
		this.mPhones = phones;
	}

	public void setType(Contants.PHONE_TYPE type) {
		this.mType = type;
	}

}
