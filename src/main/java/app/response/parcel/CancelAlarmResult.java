/*
 * Result of cancelling an alarm: the base status plus a nested AppRestResult in appRestResult.
 * Both status constructors leave appRestResult null, so callers fill it. When parceled, it follows
 * the base fields and is read back from the same position.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.AppRestResult;

/**
 * The Class CancelAlarmResult.
 */
public class CancelAlarmResult extends AppRestBaseResult {

    public CancelAlarmResult(int status, String message) {
        super(status, message);
    }

    public CancelAlarmResult(int status, Throwable error) {
        super(status, error);
    }

    /**
     * Instantiates a new result.
     *
     * @param parcel the parcel
     */
    public CancelAlarmResult(Parcel parcel, CancelAlarmResultCreator creator) {
        // creator is not read. Base fields are consumed first, mirroring writeToParcel.
        super(parcel);
        // Null if null was written; the class loader resolves AppRestResult.
        appRestResult = parcel.readParcelable(AppRestResult.class.getClassLoader());
    }

    /**
     * Declared after the parcel constructor but assigned inside it; may be null.
     */
    public AppRestResult appRestResult;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must follow super.writeToParcel so the constructor reads fields in the same order.
        dest.writeParcelable(appRestResult, flags);
    }

    /**
     * Field that Android reads to unparcel CancelAlarmResult.
     */
    public static final Parcelable.Creator<CancelAlarmResult> CREATOR = new CancelAlarmResultCreator();
}
