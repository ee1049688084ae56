/*
 * Holds one AlarmObjectDetails on top of the base result status and moves it through a Parcel.
 * writeToParcel writes the base fields first and then the details, and the parcel constructor
 * reads them back in that same order. Instances are built from a status with a message or a
 * throwable, or by AlarmObjectDetailsResultCreator through CREATOR.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.dorrivik.service2.response.AppRestBaseResult;

public class AlarmObjectDetailsResult extends AppRestBaseResult {
    public AlarmObjectDetailsResult(int statusCode, String statusMessage) {
        super(statusCode, statusMessage);
    }

    public AlarmObjectDetailsResult(int statusCode, Throwable error) {
        super(statusCode, error);
    }

    /**
     * Instantiates a new result.
     *
     * @param parcel the parcel
     */
    public AlarmObjectDetailsResult(Parcel parcel) {
        super(parcel);
        // This read must come after super(parcel) to match the write order. A null details field
        // written by writeParcelable reads back as null.
        alarmObjectDetails = parcel.readParcelable(AlarmObjectDetails.class.getClassLoader());
    }

    public AlarmObjectDetails alarmObjectDetails;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(alarmObjectDetails, flags);
    }

    public static final Parcelable.Creator<AlarmObjectDetailsResult> CREATOR = new AlarmObjectDetailsResultCreator();
}
