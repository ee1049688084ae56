/*
 * Result of saving holidays, built from a status code with either a message or a throwable, or
 * from a parcel via CREATOR.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

/**
 * Holds base result fields only.
 */
public class HolidaysSaveResult extends AppRestBaseResult {

    public HolidaysSaveResult(int statusCode, String repMessage) {
        super(statusCode, repMessage);
    }

    public HolidaysSaveResult(int code, Throwable t) {
        super(code, t);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added to this class would have to be written after this call and read after
        // super(in), in the same order.
        super.writeToParcel(dest, flags);
    }

    /**
     * The creator argument only tells the overloads apart. Only superclass data is read.
     */
    public HolidaysSaveResult(Parcel in, HolidaysSaveResultCreator creator) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<HolidaysSaveResult> CREATOR = new HolidaysSaveResultCreator();
}
