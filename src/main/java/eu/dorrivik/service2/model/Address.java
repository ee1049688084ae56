/*
 * Holds one address record that Gson fills from JSON, with keys mapped to fields by the
 * SerializedName annotations, and that Android components can pass to each other as a Parcelable.
 * Each field is public and also has a plain getter and setter, so callers may use either one.
 * writeToParcel and the Parcel constructor must visit the same fields in the same order. That
 * order is not the declaration order: the city comes first, and the type number sits between the
 * names and the street fields. AddressAction extends this layout by appending one more value after
 * the last field written here.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Contants;

public class Address implements Parcelable {

    /**
     * Gson reads this as an enum, but in a Parcel it is stored as its ordinal; see writeToParcel.
     */
    @SerializedName("ATN")
    public Contants.ADDRESS_TYPE_NUMBER mAddressTypeNumber;
    @SerializedName("Type")
    public String mType;
    @SerializedName("Id")
    public String mId;
    @SerializedName("Name")
    public String mName;
    @SerializedName("Name1")
    public String mName1;
    @SerializedName("Name2")
    public String mName2;
    @SerializedName("Name3")
    public String mName3;
    @SerializedName("AddressStreet")
    public String mAddressStreet;
    @SerializedName("Street")
    public String mStreet;
    @SerializedName("AddressNr")
    public String mAddressNr;
    @SerializedName("AddressBox")
    public String mAddressBox;
    @SerializedName("Address")
    public String mAddress;
    @SerializedName("City")
    public String mCity;
    @SerializedName("Zip")
    public String mZip;
    @SerializedName("PostalCode")
    public String mPostalCode;
    @SerializedName("Email")
    public String mEmail;

    /**
     * The Android framework uses this to rebuild Address objects from a Parcel; subclasses declare
     * their own CREATOR so that their extra fields are read as well.
     */
    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    /**
     * Gson can build an instance through this constructor and then set the fields from the JSON,
     * so every field starts as null and stays null when its key is missing.
     */
    public Address() {
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them; adding, removing or moving
     * a read here without the matching write shifts every later field onto the wrong bytes.
     */
    public Address(Parcel in) {
        mCity = in.readString();
        mId = in.readString();
        mName = in.readString();
        mName1 = in.readString();
        mName2 = in.readString();
        mName3 = in.readString();
        int addressTypeNumberInt = in.readInt();
        // A stored -1 means no type was set. Any other value indexes the enum constants, so
        // ordinal 2 restores the third constant. An out-of-range number throws
        // ArrayIndexOutOfBoundsException, and reordering the enum constants changes which constant
        // a given number maps to.
        mAddressTypeNumber = addressTypeNumberInt == -1 ? null : Contants.ADDRESS_TYPE_NUMBER.values()[addressTypeNumberInt];
        mAddressStreet = in.readString();
        mAddressNr = in.readString();
        mAddressBox = in.readString();
        mAddress = in.readString();
        mStreet = in.readString();
        mType = in.readString();
        mZip = in.readString();
        mPostalCode = in.readString();
        mEmail = in.readString();
    }

    public String getAddress() {
        return mAddress;
    }

    public String getAddressBox() {
        return mAddressBox;
    }

    public String getAddressNr() {
        return mAddressNr;
    }

    public String getAddressStreet() {
        return mAddressStreet;
    }

    public String getCity() {
        return mCity;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getName1() {
        return mName1;
    }

    public String getName2() {
        return mName2;
    }

    public String getName3() {
        return mName3;
    }

    public String getPostalCode() {
        return mPostalCode;
    }

    public String getStreet() {
        return mStreet;
    }

    public String getType() {
        return mType;
    }

    public String getZip() {
        return mZip;
    }

    public Contants.ADDRESS_TYPE_NUMBER getAddressTypeNumber() {
        return mAddressTypeNumber;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public void setAddressBox(String addressBox) {
        mAddressBox = addressBox;
    }

    public void setAddressNr(String addressNr) {
        mAddressNr = addressNr;
    }

    public void setAddressStreet(String addressStreet) {
        mAddressStreet = addressStreet;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setName1(String name) {
        mName1 = name;
    }

    public void setName2(String name) {
        mName2 = name;
    }

    public void setName3(String name) {
        mName3 = name;
    }

    public void setPostalCode(String postalCode) {
        mPostalCode = postalCode;
    }

    public void setStreet(String street) {
        mStreet = street;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setZip(String zip) {
        mZip = zip;
    }

    public void setAddressTypeNumber(Contants.ADDRESS_TYPE_NUMBER addressTypeNumber) {
        mAddressTypeNumber = addressTypeNumber;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCity);
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeString(mName1);
        dest.writeString(mName2);
        dest.writeString(mName3);
        // The enum is written as its ordinal, with -1 standing for null because an ordinal is
        // never negative; the Parcel constructor reverses this.
        dest.writeInt(mAddressTypeNumber == null ? -1 : mAddressTypeNumber.ordinal());
        dest.writeString(mAddressStreet);
        dest.writeString(mAddressNr);
        dest.writeString(mAddressBox);
        dest.writeString(mAddress);
        dest.writeString(mStreet);
        dest.writeString(mType);
        dest.writeString(mZip);
        dest.writeString(mPostalCode);
        dest.writeString(mEmail);
    }
}
