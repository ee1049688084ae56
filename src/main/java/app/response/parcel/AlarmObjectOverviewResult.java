/*
 * Holds one AlarmObjectOverview on top of the base result status and parcels it. The base fields
 * are written and read before the overview, so both sides keep the same order. The creator
 * parameter of the parcel constructor is never read; AlarmObjectOverviewResultCreator passes null
 * for it.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.model.AlarmObjectOverview;
import eu.dorrivik.service2.response.AppRestBaseResult;

public class AlarmObjectOverviewResult extends AppRestBaseResult {

    public AlarmObjectOverviewResult(int status, String message) {
        super(status, message);
    }
    public AlarmObjectOverviewResult(int status, Throwable th) {
        super(status, th);
    }
    /**
     * Instantiates a new result.
     *
     * @param parcel the parcel
     */
    public AlarmObjectOverviewResult(Parcel parcel, AlarmObjectOverviewResultCreator creator) {
        super(parcel);
        // The overview's class loader resolves the nested Parcelable; null round-trips as null.
        alarmObjectOverview = parcel.readParcelable(AlarmObjectOverview.class.getClassLoader());
    }

    public AlarmObjectOverview alarmObjectOverview;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(alarmObjectOverview, flags);
    }

    public static final Parcelable.Creator<AlarmObjectOverviewResult> CREATOR = new AlarmObjectOverviewResultCreator();
}
