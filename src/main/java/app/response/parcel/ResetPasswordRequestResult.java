/*
 * A result type over AppRestBaseResult that can be created empty, from a raw Retrofit Response, or
 * from a status code and throwable. Its parcel form holds only base-class data.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

import retrofit2.Response;

public class ResetPasswordRequestResult extends AppRestBaseResult {
    /**
     * Leaves every base field at whatever the no-argument superclass constructor sets.
     */
    public ResetPasswordRequestResult() {
    }

    /**
     * Raw Response type, so any body type is accepted; the base constructor decides what it keeps
     * from the response.
     */
    public ResetPasswordRequestResult(Response r) {
        super(r);
    }

    public ResetPasswordRequestResult(int code, Throwable t) {
        super(code, t);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Reads back only the superclass fields that writeToParcel wrote.
     */
    public ResetPasswordRequestResult(Parcel in, ResetPasswordRequestResultCreator creator) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name to unparcel ResetPasswordRequestResult.
     */
    public static final Parcelable.Creator<ResetPasswordRequestResult> CREATOR = new ResetPasswordRequestResultCreator();
}
