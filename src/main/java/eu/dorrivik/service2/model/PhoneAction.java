/*
 * Adds an action enum to a Phone. Its Parcel layout is the full Phone layout followed by one int
 * for the action, so super must read and write first.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Contants;

public class PhoneAction extends Phone {

	/** The action to do on this */
	@SerializedName("Action")
	public Contants.ACTION_SHORT mAction;

	public PhoneAction(){
		
	}
	
	public PhoneAction(Parcel in) {
		super(in);
		int actionNumber = in.readInt();
		// Uses the same ordinal encoding as Phone: -1 restores null, and any other value indexes
		// values().
		mAction = actionNumber == -1 ? null : Contants.ACTION_SHORT.values()[actionNumber];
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
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeInt(mAction == null ? -1 : mAction.ordinal());
	}
	
	/**
	 * Lets a Parcel restore PhoneAction instances, reading the Phone fields before the action.
	 */
	public static final Creator<PhoneAction> CREATOR = new Creator<PhoneAction>() {
		@Override
		public PhoneAction createFromParcel(Parcel p) {
			return new PhoneAction(p);
		}

		@Override
		public PhoneAction[] newArray(int size) {
			return new PhoneAction[size];
		}
	};
}
