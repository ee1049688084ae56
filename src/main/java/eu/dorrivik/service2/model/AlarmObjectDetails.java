/*
 * Holds the detailed view of an alarm object, decoded from JSON by Gson and moved between
 * components as a Parcelable, including nested device entries and a contact for the current user.
 * The scalar strings are written first, then the two string lists, the choice id, the typed device
 * list and finally the nested Parcelable. The Parcel constructor reads them back in that same
 * order. The three lists start empty, so an object built through the no-argument constructor can
 * be iterated before any data is set.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AlarmObjectDetails implements Parcelable {

    @SerializedName("Reference")
    public String mReference;
    @SerializedName("Name")
    public String mName;
    @SerializedName("Type")
    public String mType;
    @SerializedName("Name1")
    public String mName1;
    @SerializedName("Address")
    public String mAddress;
    @SerializedName("PostalCode")
    public String mPostalCode;
    @SerializedName("City")
    public String mCity;
    /**
     * Starts as an empty list rather than null. The Parcel constructor replaces it, and a list
     * that was null when written comes back null.
     */
    @SerializedName("AvailableStates")
    public List<String> mAvailableStates = new ArrayList<>();
    @SerializedName("Functions")
    public List<String> mFunctions = new ArrayList<>();
    @SerializedName("ChoiceId")
    public String mChoiceId;
    /**
     * Each entry is parcelled through ObjectDevice.CREATOR, so ObjectDevice must stay Parcelable.
     */
    @SerializedName("Devices")
    public List<ObjectDevice> mDevices = new ArrayList<>();
    @SerializedName("CurrentUser")
    public ContactMember mCurrentUser;

    public static final Parcelable.Creator<AlarmObjectDetails> CREATOR = new Parcelable.Creator<AlarmObjectDetails>() {
        public AlarmObjectDetails createFromParcel(Parcel source) {
            return new AlarmObjectDetails(source);
        }

        public AlarmObjectDetails[] newArray(int size) {
            return new AlarmObjectDetails[size];
        }
    };

    public AlarmObjectDetails() {
    }

    public AlarmObjectDetails(Parcel in) {
        mReference = in.readString();
        mName = in.readString();
        mType = in.readString();
        mName1 = in.readString();
        mAddress = in.readString();
        mPostalCode = in.readString();
        mCity = in.readString();
        mAvailableStates = in.createStringArrayList();
        mFunctions = in.createStringArrayList();
        mChoiceId = in.readString();
        mDevices = in.createTypedArrayList(ObjectDevice.CREATOR);
        // The class loader of ContactMember lets the framework find its CREATOR from the class
        // name stored by writeParcelable. A user that was null when written reads back as null.
        mCurrentUser = in.readParcelable(ContactMember.class.getClassLoader());
    }

    public String getAddress() {
        return mAddress;
    }

    public List<String> getAvailableStates() {
        return mAvailableStates;
    }

    public String getChoiceId() {
        return mChoiceId;
    }

    public String getCity() {
        return mCity;
    }

    public ContactMember getCurrentUser() {
        return mCurrentUser;
    }

    public List<ObjectDevice> getDevices() {
        return mDevices;
    }

    public List<String> getFunctions() {
        return mFunctions;
    }

    public String getName() {
        return mName;
    }

    public String getName1() {
        return mName1;
    }

    public String getPostalCode() {
        return mPostalCode;
    }

    public String getReference() {
        return mReference;
    }

    public String getType() {
        return mType;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public void setAvailableStates(List<String> availableStates) {
        mAvailableStates = availableStates;
    }

    public void setChoiceId(String choiceId) {
        mChoiceId = choiceId;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public void setCurrentUser(ContactMember currentUser) {
        mCurrentUser = currentUser;
    }

    public void setDevices(List<ObjectDevice> devices) {
        mDevices = devices;
    }

    public void setFunctions(List<String> functions) {
        mFunctions = functions;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setName1(String name1) {
        mName1 = name1;
    }

    public void setPostalCode(String postalCode) {
        mPostalCode = postalCode;
    }

    public void setReference(String reference) {
        mReference = reference;
    }

    public void setType(String type) {
        mType = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mReference);
        dest.writeString(mName);
        dest.writeString(mType);
        dest.writeString(mName1);
        dest.writeString(mAddress);
        dest.writeString(mPostalCode);
        dest.writeString(mCity);
        dest.writeStringList(mAvailableStates);
        dest.writeStringList(mFunctions);
        dest.writeString(mChoiceId);
        // writeTypedList stores only each element's own data without its class name, which matches
        // createTypedArrayList in the constructor reading every entry with ObjectDevice.CREATOR.
        dest.writeTypedList(mDevices);
        // The flags are passed on so the nested contact is written under the same conditions as
        // this object.
        dest.writeParcelable(mCurrentUser, flags);
    }
}
