/*
 * A result type with no fields beyond AppRestBaseResult. It is built from a status code and
 * throwable, from a Retrofit Response with an AppRestResult body, or from a parcel via CREATOR.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.AppRestResult;

import retrofit2.Response;

public class RegisterRequestResult extends AppRestBaseResult {

    public RegisterRequestResult(int statusCode, Throwable error) {
        super(statusCode, error);
    }

    /**
     * Typed to AppRestResult bodies; the base constructor decides what is taken from the response.
     */
    public RegisterRequestResult(Response<AppRestResult> response) {
        super(response);
    }

    /**
     * The creator argument only separates this overload from the others and is never read. The
     * base class reads everything that writeToParcel wrote.
     */
    public RegisterRequestResult(Parcel parcel, RegisterRequestResultCreator creator) {
        super(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only base fields are written, so no body beyond what the base class stores survives
        // parceling.
        super.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<RegisterRequestResult> CREATOR = new RegisterRequestResultCreator();
}
