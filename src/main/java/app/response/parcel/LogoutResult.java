/*
 * A result type with no fields of its own on top of AppRestBaseResult. It can be built from a
 * status code with a throwable, from a raw Retrofit Response, or from a parcel through CREATOR.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

import retrofit2.Response;

public class LogoutResult extends AppRestBaseResult {

    public LogoutResult(int statusCode, Throwable error) {
        super(statusCode, error);
    }

    public LogoutResult(Response response) {
        // Raw Response type; the base constructor decides what is kept from it.
        super(response);
    }

    public LogoutResult(Parcel parcel, LogoutResultCreator creator) {
        // No fields of its own, so the base class reads the whole layout. creator is not read.
        super(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only base fields are written, and this must stay in step with the parcel constructor.
        super.writeToParcel(dest, flags);
    }

    /**
     * Android finds this static field by name when unparceling; it sends the parcel to the
     * constructor that takes a LogoutResultCreator.
     */
    public static final Parcelable.Creator<LogoutResult> CREATOR = new LogoutResultCreator();
}
