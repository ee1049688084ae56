/*
 * Holds a list of holidays and a holiday name beside the base status, and parcels them as base
 * fields, list, then name, read back in that order.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.model.HolidayInfo;
import eu.dorrivik.service2.response.AppRestBaseResult;

import java.util.ArrayList;

public class HolidayResult extends AppRestBaseResult {
    /**
     * Starts null; writeTypedList and createTypedArrayList carry that null through a Parcel
     * unchanged.
     */
    public ArrayList<HolidayInfo> holidays;
    public String holidayName;

    public HolidayResult(int statusCode, String repMessage) {
        super(statusCode, repMessage);
    }

    public HolidayResult(int code, Throwable t) {
        super(code, t);

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.holidays);
        dest.writeString(this.holidayName);
    }

    public HolidayResult(Parcel in, HolidayResultCreator creator) {
        super(in);
        this.holidays = in.createTypedArrayList(HolidayInfo.CREATOR);
        // Read after the list because it was written after it; swapping either side misaligns both
        // fields.
        this.holidayName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<HolidayResult> CREATOR = new HolidayResultCreator();
}
