/*
 * Holds one contact person as received from the service as JSON and carries it between Android
 * components as a Parcel. Gson fills the public fields through the @SerializedName keys.
 * writeToParcel and the Parcel constructor copy the same fields in one fixed order, including the
 * nested Address, Email and ContactPhone lists. Getters and setters only read and replace fields,
 * and the list getters return the stored list itself.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Contants;

import java.util.ArrayList;
import java.util.List;

public class ContactMember implements Parcelable {
    @SerializedName("FirstName")
    public String mFirstName;
    @SerializedName("Gender")
    public String mGender;
    @SerializedName("Id")
    public String mId;
    @SerializedName("IS")
    public String mInvitationState;
    @SerializedName("LastName")
    public String mLastName;
    @SerializedName("Middle")
    public String mMiddleName;
    @SerializedName("RI")
    public String mRoleId;
    @SerializedName("Role")
    public String mRole;
    @SerializedName("Surname")
    public String mSurname;
	@SerializedName("FID")
	public String mFunctionId;
	@SerializedName("FTXT")
	public String mFunctionText;
	@SerializedName("RID")
	public String mRelationId;
	@SerializedName("RTXT")
	public String mRelationText;
	@SerializedName("Type")
	public Contants.CONTACT_TYPE mType;
    @SerializedName("Addresses")
    public List<Address> mAddresses = new ArrayList<>();
    @SerializedName("Emails")
    public List<Email> mEmails = new ArrayList<>();
    @SerializedName("Phones")
    public List<ContactPhone> mPhones = new ArrayList<>();
    @SerializedName("Pin")
    public String mPin;

    public ContactMember() {

    }

    /**
     * Rebuilds a member from a Parcel filled by writeToParcel. Each read must match the write at
     * the same position, so a new field has to be added at the same place in both methods, or
     * every later value is read from the wrong slot.
     */
    public ContactMember(Parcel input) {
        int tmpType = input.readInt();
        // -1 marks a null type and any other value is an ordinal, so with constants declared as A,
        // B, C a written 1 comes back as B. This only holds while writer and reader share the same
        // constant order.
        mType = ((tmpType == (-1)) ? null : Contants.CONTACT_TYPE.values()[tmpType]);
        mId = input.readString();
        mGender = input.readString();
        mFirstName = input.readString();
        mMiddleName = input.readString();
        mSurname = input.readString();
        mLastName = input.readString();
        mRoleId = input.readString();
        mRole = input.readString();
        mInvitationState = input.readString();
        mFunctionId = input.readString();
        mFunctionText = input.readString();
        mRelationId = input.readString();
        mRelationText = input.readString();
        // Addresses were written with writeTypedList, so they come back through Address.CREATOR; a
        // list written as null comes back null here rather than empty.
        mAddresses = input.createTypedArrayList(Address.CREATOR);
        // readList appends into the list it is given, so a fresh list is created first, and the
        // class loader lets the element class recorded by writeList be found.
        mEmails = new ArrayList<>();
        input.readList(mEmails, Email.class.getClassLoader());
        mPhones = new ArrayList<>();
        input.readList(mPhones, ContactPhone.class.getClassLoader());
        mPin = input.readString();
    }

    public static final Parcelable.Creator<ContactMember> CREATOR = new Parcelable.Creator<ContactMember>() {
        @Override
        public ContactMember createFromParcel(Parcel input) {
            return new ContactMember(input);
        }

        @Override
        public ContactMember[] newArray(int size) {
            return new ContactMember[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel output, int flags) {
        // The enum goes as an int, with -1 standing for null, because the constructor reads an int
        // at this position before any string.
        output.writeInt(((mType == null) ? (-1) : mType.ordinal()));
        output.writeString(mId);
        output.writeString(mGender);
        output.writeString(mFirstName);
        output.writeString(mMiddleName);
        output.writeString(mSurname);
        output.writeString(mLastName);
        output.writeString(mRoleId);
        output.writeString(mRole);
        output.writeString(mInvitationState);
        output.writeString(mFunctionId);
        output.writeString(mFunctionText);
        output.writeString(mRelationId);
        output.writeString(mRelationText);
        // Addresses go as a typed list and emails and phones as generic lists; the constructor
        // reads each with the matching method, and mixing the two forms would break the layout.
        output.writeTypedList(mAddresses);
        output.writeList(mEmails);
        output.writeList(mPhones);
        output.writeString(mPin);
    }

    /**
     * Returns the stored list itself, so changes the caller makes are seen by this member.
     */
    public List<Address> getAddresses() {
        return mAddresses;
    }

    public List<Email> getEmails() {
        return mEmails;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getFunctionId() {
        return mFunctionId;
    }

    public String getFunctionText() {
        return mFunctionText;
    }

    public String getGender() {
        return mGender;
    }

    public String getId() {
        return mId;
    }

    public String getInvitationState() {
        return mInvitationState;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getMiddleName() {
        return mMiddleName;
    }

    public List<ContactPhone> getPhones() {
        return mPhones;
    }

    public String getPin() {
        return mPin;
    }

    public String getRelationId() {
        return mRelationId;
    }

    public String getRelationText() {
        return mRelationText;
    }

    public String getRoleId() {
        return mRoleId;
    }

    public String getRole() {
        return mRole;
    }

    public String getSurname() {
        return mSurname;
    }

    public Contants.CONTACT_TYPE getType() {
        return mType;
    }

    public void setAddresses(List<Address> mAddresses) {
        this.mAddresses = mAddresses;
    }

    public void setEmails(List<Email> mEmails) {
        this.mEmails = mEmails;
    }

    public void setFirstName(String mFirstName) {
        this.mFirstName = mFirstName;
    }

    public void setFunctionId(String mFunctionId) {
        this.mFunctionId = mFunctionId;
    }

    public void setFunctionText(String mFunctionText) {
        this.mFunctionText = mFunctionText;
    }

    public void setGender(String mGender) {
        this.mGender = mGender;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public void setInvitationState(String mInvitationState) {
        this.mInvitationState = mInvitationState;
    }

    public void setLastName(String mLastName) {
        this.mLastName = mLastName;
    }

    public void setMiddleName(String mMiddleName) {
        this.mMiddleName = mMiddleName;
    }

    public void setPhones(List<ContactPhone> mPhones) {
        this.mPhones = mPhones;
    }

    public void setPin(String mPin) {
        this.mPin = mPin;
    }

    public void setRelationId(String mRelationId) {
        this.mRelationId = mRelationId;
    }

    public void setRelationText(String mRelationText) {
        this.mRelationText = mRelationText;
    }

    public void setRoleId(String mRoleId) {
        this.mRoleId = mRoleId;
    }

    public void setRole(String mRole) {
        this.mRole = mRole;
    }

    public void setSurname(String mSurname) {
        this.mSurname = mSurname;
    }

    public void setType(Contants.CONTACT_TYPE mType) {
        this.mType = mType;
    }
}
