/*
 * Result of dispatching an alarm. The status constructors leave appRestResult null for callers to
 * fill. When parceled, the base fields go first and the nested result second, and the parcel
 * constructor, reached through CREATOR, reads them back in that order.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.AppRestResult;

/**
 * Wraps an AppRestResult alongside the base status so both travel in one parcel.
 */
public class DispatchAlarmResult extends AppRestBaseResult {
    /**
     * May be null; writeParcelable and readParcelable carry a null through the parcel.
     */
    public AppRestResult appRestResult;

    public DispatchAlarmResult(int errCode, String repMessage) {
        super(errCode, repMessage);
    }

    public DispatchAlarmResult(int errCode, Throwable t) {
        super(errCode, t);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.appRestResult, flags);
    }

    public DispatchAlarmResult(Parcel in, DispatchAlarmResultCreator creator) {
        super(in);
        // Reads after super(in) because writeToParcel writes the wrapped result after the base
        // fields.
        this.appRestResult = in.readParcelable(AppRestResult.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Looked up by name when Android unparcels this class.
     */
    public static final Parcelable.Creator<DispatchAlarmResult> CREATOR = new DispatchAlarmResultCreator();
}
