/*
 * Extends Address with auth type, auth ref, reference and an action, so that one object forms the
 * JSON body and can also be parcelled. In both directions Address's own parcel data comes first
 * through super, followed by the three strings and then the action as an int. The Parcel
 * constructor must read exactly what writeToParcel wrote, in that order.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Contants;
import eu.dorrivik.service2.model.Address;

public class SetObjectAddressRequest extends Address implements Parcelable {

    @SerializedName("AuthType")
    public String mAuthType;

    @SerializedName("AuthRef")
    public String mAuthRef;

    @SerializedName("Reference")
    public String mReference;

    @SerializedName("Action")
    public Contants.ACTION_SHORT mAction;

    public SetObjectAddressRequest() {
    }

    public SetObjectAddressRequest(Parcel in) {
        super(in);
        mAuthType = in.readString();
        mAuthRef = in.readString();
        mReference = in.readString();
        // The action travels as its enum ordinal, with -1 standing for null. A null action is
        // written as -1 and read back as null, while an ordinal of 2 is read back as
        // ACTION_SHORT.values()[2]. Reordering or inserting constants in ACTION_SHORT changes
        // which constant a stored ordinal maps to.
        int tmpAction = in.readInt();
        this.mAction = tmpAction == -1 ? null : Contants.ACTION_SHORT.values()[tmpAction];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mAuthType);
        dest.writeString(mAuthRef);
        dest.writeString(mReference);
        dest.writeInt(mAction == null ? -1 : mAction.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SetObjectAddressRequest> CREATOR = new Creator<SetObjectAddressRequest>() {
        @Override
        public SetObjectAddressRequest createFromParcel(Parcel in) {
            return new SetObjectAddressRequest(in);
        }

        @Override
        public SetObjectAddressRequest[] newArray(int size) {
            return new SetObjectAddressRequest[size];
        }
    };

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

    public void setAction(Contants.ACTION_SHORT act) {
        this.mAction = act;
    }

    public void setAuthRef(String authRef) {
        this.mAuthRef = authRef;
    }

    public void setAuthType(String authType) {
        this.mAuthType = authType;
    }

    public void setReference(String reference) {
        this.mReference = reference;
    }
}
