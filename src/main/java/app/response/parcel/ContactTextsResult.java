package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.GetObjectContactTextsResponse;

/**
 * Parcelled object of GetObjectContactTextsResponse
 *
 */
public class ContactTextsResult extends AppRestBaseResult {

	/**
	 * Null until set by the caller; written and read back after the base-class fields.
	 */
	public GetObjectContactTextsResponse contactTexts;

	public ContactTextsResult(int statusCode, String statusMessage) {
		super(statusCode, statusMessage);
	}

	public ContactTextsResult(int internalCause, Throwable throwable) {
		super(internalCause, throwable);
	}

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
		// super(source); both sides must keep this order.
		super.writeToParcel(dest, flags);
		// writeParcelable also writes the class name, so a null contactTexts is written and comes
		// back as null.
		dest.writeParcelable(contactTexts, flags);
	}

	/**
	 * Generates an instance of the parcelable from data in a parcel.
	 * 
	 * @param source
	 *            Parcel from which to retrieve data
	 * @param creator
	 *            The creator building this instance
	 */
	public ContactTextsResult(Parcel source, ContactTextsResultCreator creator) {
		// The creator argument only gives this constructor its own signature and is not read.
		super(source);
		contactTexts = source.readParcelable(GetObjectContactTextsResponse.class
				.getClassLoader());
	}

	/**
	 * Parcelable creator instance for ContactTextsResult objects.
	 */
	public static final Parcelable.Creator<ContactTextsResult> CREATOR = new ContactTextsResultCreator();
}
