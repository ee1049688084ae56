/*
 * Pairs the AppRestBaseResult status fields with an optional AppRestResult payload held in the
 * public field appResult. It is built from a status code with either a message or a throwable, and
 * callers may then set appResult. writeToParcel writes base data and then appResult, and the
 * parcel constructor reads them in that same order. Any new field must therefore be added at the
 * same point in both methods.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.AppRestResult;

/**
 * Parcelled object of AppRestResult
 *
 */
public class SetObjectExitStateResult extends AppRestBaseResult {

	/**
	 * Null until set by the caller; written and read back after the base-class fields.
	 */
	public AppRestResult appResult;

	/**
	 * Only the base fields are set here, so appResult stays null.
	 */
	public SetObjectExitStateResult(int statusCode, String statusMessage) {
		super(statusCode, statusMessage);
	}

	public SetObjectExitStateResult(int internalCause, Throwable throwable) {
		super(internalCause, throwable);
	}

	/**
	 * Returns 0 because the parcel carries no file descriptors that need flagging.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes data in various data types and used by the generated code to write
	 * to the parcel.
	 * 
	 * @param dest
	 *            The parcel in which to write the data
	 * @param flags
	 *            How to write the data (can be 0 or PARCELABLE_WRITE_RETURN_VALUE, which is 1)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Base-class fields go first because the parcel constructor reads them first with
		// super(source); the two methods must stay in step.
		super.writeToParcel(dest, flags);
		// A null appResult is written and comes back as null from readParcelable.
		dest.writeParcelable(appResult, flags);
	}

	/**
	 * Generates an instance of the parcelable from data in a parcel.
	 * 
	 * @param source
	 *            Parcel from which to retrieve data
	 * @param creator
	 *            The creator building this instance
	 */
	public SetObjectExitStateResult(Parcel source, SetObjectExitStateResultCreator creator) {
		// The creator argument only gives this constructor its own signature and is not read.
		super(source);
		// The AppRestResult class loader lets readParcelable resolve the nested type's class
		// during unparceling.
		appResult = source.readParcelable(AppRestResult.class.getClassLoader());
	}

	/**
	 * Parcelable creator instance for SetObjectExitStateResult objects.
	 */
	public static final Parcelable.Creator<SetObjectExitStateResult> CREATOR = new SetObjectExitStateResultCreator();
	
	
}
