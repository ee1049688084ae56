/*
 * Carries AppRestBaseResult status data plus an optional AppRestResult in the public field
 * appRestResult, which callers fill after construction. Parceling writes base data and then
 * appRestResult, and the parcel constructor reads them back in that order, so the two must change
 * together.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.AppRestResult;

/**
 * The Class SetObjectTestStateResult.
 */
public class SetObjectTestStateResult extends AppRestBaseResult {

    /**
     * Builds a status-only wrapper, and appRestResult stays null until assigned.
     */
    public SetObjectTestStateResult(int status, String message) {
        super(status, message);
    }
    /**
     * Like the message constructor, this leaves appRestResult null; the throwable goes to the base
     * class.
     */
    public SetObjectTestStateResult(int status, Throwable error) {
        super(status, error);
    }
    /**
     * Instantiates a new result.
     *
     * @param parcel the parcel
     */
    public SetObjectTestStateResult(Parcel parcel, SetObjectTestStateResultCreator creator) {
        // creator is not read here; it only tells this overload apart. Base fields come first, as
        // in writeToParcel.
        super(parcel);
        // Null if null was written; the class loader lets AppRestResult be resolved while
        // unparceling.
        appRestResult = parcel.readParcelable(AppRestResult.class.getClassLoader());
    }

    /**
     * Being declared after the constructors is harmless: the field has no initializer that could
     * overwrite the value read in the parcel constructor.
     */
    public AppRestResult appRestResult;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must mirror the parcel constructor: base fields first, then appRestResult.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(appRestResult, flags);
    }

    /**
     * Android finds this field by name to unparcel SetObjectTestStateResult.
     */
    public static final Parcelable.Creator<SetObjectTestStateResult> CREATOR = new SetObjectTestStateResultCreator();
}
