/*
 * Adds an action value to Address and carries it through the same JSON and Parcel paths; in the
 * Parcel it is appended after every base field.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Contants;

public class AddressAction extends Address {
    @SerializedName("Action")
    public Contants.ACTION_SHORT mAction;

    public static final Parcelable.Creator<AddressAction> CREATOR = new Parcelable.Creator<AddressAction>() {
        public AddressAction createFromParcel(Parcel source) {
            return new AddressAction(source);
        }

        public AddressAction[] newArray(int size) {
            return new AddressAction[size];
        }
    };

    public AddressAction() {
    }

    /**
     * super(in) must run first so the base fields are consumed before the trailing action int,
     * which matches the order in writeToParcel. A -1 restores a null action, and any other value
     * indexes the enum constants.
     */
    public AddressAction(Parcel in) {
        super(in);
        int actionInt = in.readInt();
        mAction = actionInt == -1 ? null : Contants.ACTION_SHORT.values()[actionInt];
    }

    public Contants.ACTION_SHORT getAction() {
        return mAction;
    }

    public void setAction(Contants.ACTION_SHORT action) {
        mAction = action;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mAction == null ? -1 : mAction.ordinal());
    }
}
