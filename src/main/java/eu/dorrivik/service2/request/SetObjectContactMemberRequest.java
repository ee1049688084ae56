/*
 * Describes one change to a contact member. It carries an id, names, gender, a contact type, role,
 * function and relation ids, an action, and a nested Details holding address, email and phone
 * actions. Gson writes it as the JSON body using the short key on each field, and the Parcelable
 * side lets it pass between Android components. writeToParcel writes the inherited auth type, auth
 * ref and reference itself, then this class's fields. The Parcel constructor reads them back in
 * the same sequence after super(in), which must consume those first three strings. Details is
 * parcelled as a nested Parcelable at the very end.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Contants;
import eu.dorrivik.service2.model.AddressAction;
import eu.dorrivik.service2.model.EmailAction;
import eu.dorrivik.service2.model.PhoneAction;

import java.util.ArrayList;
import java.util.List;

public class SetObjectContactMemberRequest extends BaseRequest {
    @SerializedName("Id")
    public String mId;

    @SerializedName("FirstName")
    public String mFirstName;

    @SerializedName("Middle")
    public String mMiddleName;

    @SerializedName("Surname")
    public String mSurname;

    @SerializedName("LastName")
    public String mLastName;

    @SerializedName("Gender")
    public String mGender;

    @SerializedName("Type")
    public Contants.CONTACT_TYPE mType;

    @SerializedName("RI")
    public String mRoleId;

    @SerializedName("FID")
    public String mFunctionId;

    @SerializedName("RID")
    public String mRelationId;

    @SerializedName("Act")
    public Contants.ACTION_SHORT mAction;

    /**
     * Starts as an empty Details whose three lists are also empty, so callers can add entries to a
     * new request without null checks.
     */
    @SerializedName("Details")
    public Details mDetails = new Details();

    /**
     * Groups the address, email and phone action lists that Gson nests under the "Details" key,
     * and each list starts empty.
     */
    public static class Details implements Parcelable {

        @SerializedName("Address")
        public List<AddressAction> mAddresses = new ArrayList<>();

        @SerializedName("Emails")
        public List<EmailAction> mEmails = new ArrayList<>();

        @SerializedName("Phones")
        public List<PhoneAction> mPhones = new ArrayList<>();

        public Details() {
        }

        /**
         * Each readList call appends into a newly made list and uses the element class's loader to
         * rebuild the entries.
         */
        public Details(Parcel in) {
            mAddresses = new ArrayList<>();
            in.readList(mAddresses, AddressAction.class.getClassLoader());
            mEmails = new ArrayList<>();
            in.readList(mEmails, EmailAction.class.getClassLoader());
            mPhones = new ArrayList<>();
            in.readList(mPhones, PhoneAction.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order must match the Parcel constructor: addresses, then emails, then phones.
            // Each element must be a type that Parcel.writeValue accepts.
            dest.writeList(mAddresses);
            dest.writeList(mEmails);
            dest.writeList(mPhones);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Details> CREATOR = new Creator<Details>() {
            @Override
            public Details createFromParcel(Parcel in) {
                return new Details(in);
            }

            @Override
            public Details[] newArray(int size) {
                return new Details[size];
            }
        };

        public List<AddressAction> getAddresses() {
            return mAddresses;
        }

        public List<EmailAction> getEmails() {
            return mEmails;
        }

        public List<PhoneAction> getPhones() {
            return mPhones;
        }

        public void setAddresses(List<AddressAction> addresses) {
            this.mAddresses = addresses;
        }

        public void setEmails(List<EmailAction> emails) {
            this.mEmails = emails;
        }

        public void setPhones(List<PhoneAction> phones) {
            this.mPhones = phones;
        }
    }

    public SetObjectContactMemberRequest() {
    }

    public SetObjectContactMemberRequest(Parcel in) {
        super(in);
        mId = in.readString();
        // Action and type are each stored as an enum ordinal, with -1 for null. For example, a
        // type written as ordinal 0 is read back as CONTACT_TYPE.values()[0], and -1 becomes null.
        // Changing the constant order in either enum shifts what stored ordinals mean.
        int tmpAction = in.readInt();
        this.mAction = tmpAction == -1 ? null : Contants.ACTION_SHORT.values()[tmpAction];
        int tmpType = in.readInt();
        this.mType = tmpType == -1 ? null : Contants.CONTACT_TYPE.values()[tmpType];
        mGender = in.readString();
        mFirstName = in.readString();
        mMiddleName = in.readString();
        mSurname = in.readString();
        mLastName = in.readString();
        mRoleId = in.readString();
        mFunctionId = in.readString();
        mRelationId = in.readString();
        // readParcelable returns null when a null Details was written, so mDetails can be null
        // after unparcelling, even though a new instance never starts that way.
        mDetails = in.readParcelable(Details.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These three inherited fields are written here rather than through super.writeToParcel.
        // Their order must therefore stay in step with what super(in) reads.
        dest.writeString(mAuthType);
        dest.writeString(mAuthRef);
        dest.writeString(mReference);
        dest.writeString(mId);
        dest.writeInt(mAction == null ? -1 : mAction.ordinal());
        // Uses the same -1-for-null encoding as the action above, with the null test written the
        // other way round.
        dest.writeInt(mType != null ? mType.ordinal() : -1);
        dest.writeString(mGender);
        dest.writeString(mFirstName);
        dest.writeString(mMiddleName);
        dest.writeString(mSurname);
        dest.writeString(mLastName);
        dest.writeString(mRoleId);
        dest.writeString(mFunctionId);
        dest.writeString(mRelationId);
        // Passes flags on to Details and writes its class name first, so readParcelable can find
        // CREATOR through Details' class loader.
        dest.writeParcelable(mDetails, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SetObjectContactMemberRequest> CREATOR = new Parcelable.Creator<SetObjectContactMemberRequest>() {
        @Override
        public SetObjectContactMemberRequest createFromParcel(Parcel in) {
            return new SetObjectContactMemberRequest(in);
        }

        @Override
        public SetObjectContactMemberRequest[] newArray(int size) {
            return new SetObjectContactMemberRequest[size];
        }
    };

    public Contants.ACTION_SHORT getAction() {
        return mAction;
    }

    public Details getDetails() {
        return mDetails;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getFunctionId() {
        return mFunctionId;
    }

    public String getGender() {
        return mGender;
    }

    public String getId() {
        return mId;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getMiddleName() {
        return mMiddleName;
    }

    public String getRelationId() {
        return mRelationId;
    }

    public String getRoleId() {
        return mRoleId;
    }

    public String getSurname() {
        return mSurname;
    }

    public Contants.CONTACT_TYPE getType() {
        return mType;
    }

    public void setAction(Contants.ACTION_SHORT action) {
        this.mAction = action;
    }

    /**
     * Stores the given reference, and a null stored here is written to a parcel as null and read
     * back as null.
     */
    public void setDetails(Details details) {
        this.mDetails = details;
    }

    public void setFirstName(String firstName) {
        this.mFirstName = firstName;
    }

    public void setFunctionId(String functionId) {
        this.mFunctionId = functionId;
    }

    public void setGender(String gender) {
        this.mGender = gender;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setLastName(String lastName) {
        this.mLastName = lastName;
    }

    public void setMiddleName(String middleName) {
        this.mMiddleName = middleName;
    }

    public void setRelationId(String relationId) {
        this.mRelationId = relationId;
    }

    public void setRoleId(String roleId) {
        this.mRoleId = roleId;
    }

    public void setSurname(String surname) {
        this.mSurname = surname;
    }

    public void setType(Contants.CONTACT_TYPE type) {
        this.mType = type;
    }
}
