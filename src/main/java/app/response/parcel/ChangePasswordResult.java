/*
 * Pairs a password-change response with the base result, built from a Retrofit Response or an
 * error code and Throwable, and parcelled base fields first, then the response.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.ChangePasswordResponse;

import retrofit2.Response;

public class ChangePasswordResult extends AppRestBaseResult {
    public ChangePasswordResponse changePasswordResponse;

    public ChangePasswordResult(Response r) {
        super(r);
    }

    public ChangePasswordResult(int errCode, Throwable t) {
        super(errCode, t);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable records the object's class name before its contents, and writes only a
        // null marker when the field is null.
        dest.writeParcelable(this.changePasswordResponse, flags);
    }

    public ChangePasswordResult(Parcel in, ChangePasswordResultCreator creator) {
        super(in);
        // Must read in the same position writeToParcel wrote, right after the base fields.
        this.changePasswordResponse = in.readParcelable(ChangePasswordResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ChangePasswordResult> CREATOR = new ChangePasswordResultCreator();
}
