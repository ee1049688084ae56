/*
 * Extends Email with an action constant, read by Gson from the "Action" key and appended after
 * Email's fields in a Parcel.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Contants;

public class EmailAction extends Email {
    @SerializedName("Action")
    public Contants.ACTION_SHORT mAction;

    public EmailAction() {
        super();
    }

    public EmailAction(Parcel input) {
        super(input);

        // Email's constructor has already read its fields, so the next int is the action: -1 for
        // null, otherwise its ordinal in ACTION_SHORT.
        int tmpAction = input.readInt();
        mAction = ((tmpAction == (-1)) ? null : Contants.ACTION_SHORT.values()[tmpAction]);
    }

    /**
     * Its own CREATOR lets unparcelling build an EmailAction that also reads the trailing action
     * int.
     */
    public static final Parcelable.Creator<EmailAction> CREATOR = new Parcelable.Creator<EmailAction>() {
        @Override
        public EmailAction createFromParcel(Parcel input) {
            return new EmailAction(input);
        }

        @Override
        public EmailAction[] newArray(int size) {
            return new EmailAction[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel output, int flags) {
        super.writeToParcel(output, flags);
        // Written after the parent fields to match the constructor.
        output.writeInt(((mAction == null) ? (-1) : mAction.ordinal()));
    }

    public Contants.ACTION_SHORT getAction() {
        return mAction;
    }

    public void setAction(Contants.ACTION_SHORT mAction) {
        this.mAction = mAction;
    }
}
