/*
 * Result of an alarm object edit: the base status plus an optional nested AppRestResult.
 * writeToParcel and the parcel constructor keep the same layout, base fields first and the nested
 * result second, and CREATOR ties unparceling to that constructor.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.AppRestResult;

/**
 * Wraps an AppRestResult together with the base status in one parcel.
 */
public class AlarmObjectEditResult extends AppRestBaseResult {
    /**
     * Neither status constructor assigns this, so it stays null unless a caller sets it or a
     * parcel carried a value.
     */
    public AppRestResult appResult;

    public AlarmObjectEditResult(int errCode, String repMessage) {
        super(errCode, repMessage);
    }

    public AlarmObjectEditResult(int errCode, Throwable t) {
        super(errCode, t);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must follow super.writeToParcel, because the constructor reads in this order.
        dest.writeParcelable(this.appResult, flags);
    }

    public AlarmObjectEditResult(Parcel in, AlarmObjectEditResultCreator creator) {
        super(in);
        // A null written here reads back as null.
        this.appResult = in.readParcelable(AppRestResult.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AlarmObjectEditResult> CREATOR = new AlarmObjectEditResultCreator();
}
