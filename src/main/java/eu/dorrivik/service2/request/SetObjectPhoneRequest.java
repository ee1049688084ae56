/*
 * Sends Phone data together with an auth type, auth reference, reference and a short action code
 * as one request body. Gson serializes it using the key on each field, and it moves between
 * components as a Parcelable, with CREATOR rebuilding it through the Parcel constructor.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Contants;
import eu.dorrivik.service2.model.Phone;

/**
 * Adds auth, reference and action fields on top of Phone. writeToParcel and the Parcel constructor
 * handle Phone's fields and then these four.
 */
public class SetObjectPhoneRequest extends Phone implements Parcelable {

    @SerializedName("AuthType")
    public String mAuthType;
    @SerializedName("AuthRef")
    public String mAuthRef;
    @SerializedName("Reference")
    public String mReference;
    @SerializedName("Act")
    public Contants.ACTION_SHORT mAction;

    public Contants.ACTION_SHORT getAction() {
        return mAction;
    }

    public String getAuthRef() {
        return mAuthRef;
    }

    public String getAuthType() {
        return mAuthType;
    }

    public String getReference() {
        return mReference;
    }

    public void setAction(Contants.ACTION_SHORT Action) {
        this.mAction = Action;
    }

    public void setAuthRef(String AuthRef) {
        this.mAuthRef = AuthRef;
    }

    public void setAuthType(String AuthType) {
        this.mAuthType = AuthType;
    }

    public void setReference(String Reference) {
        this.mReference = Reference;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This must stay the first call, mirroring super(in) in the Parcel constructor, because
        // both sides read and write the Parcel by position.
        super.writeToParcel(dest, flags);
        dest.writeString(this.mAuthType);
        dest.writeString(this.mAuthRef);
        dest.writeString(this.mReference);
        // The enum is sent as its ordinal, with -1 standing for null, so a missing action survives
        // the round trip. For example, the third constant is written as 2.
        dest.writeInt(this.mAction == null ? -1 : this.mAction.ordinal());
    }

    public SetObjectPhoneRequest() {
    }

    public SetObjectPhoneRequest(Parcel in) {
        super(in);
        this.mAuthType = in.readString();
        this.mAuthRef = in.readString();
        this.mReference = in.readString();
        int tmpMAction = in.readInt();
        // This reverses the ordinal encoding: -1 gives null and any other value indexes values().
        // Both ends therefore need the same enum constant order, and a value outside that range
        // throws ArrayIndexOutOfBoundsException.
        this.mAction = tmpMAction == -1 ? null : Contants.ACTION_SHORT.values()[tmpMAction];
    }

    public static final Parcelable.Creator<SetObjectPhoneRequest> CREATOR = new Parcelable.Creator<SetObjectPhoneRequest>() {
        @Override
        public SetObjectPhoneRequest createFromParcel(Parcel source) {
            return new SetObjectPhoneRequest(source);
        }

        @Override
        public SetObjectPhoneRequest[] newArray(int size) {
            return new SetObjectPhoneRequest[size];
        }
    };
}
