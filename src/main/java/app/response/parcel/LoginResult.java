/*
 * Result of a login call. It is built empty, from a status with a throwable, or from a raw
 * Retrofit Response, and rebuilt from a parcel through CREATOR. It adds no fields, so its parcel
 * layout is exactly the base class's.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

import retrofit2.Response;

public class LoginResult extends AppRestBaseResult {

    /**
     * Leaves every field at whatever the base no-argument constructor sets.
     */
    public LoginResult() {
        super();
    }
    public LoginResult(int status, Throwable th) {
        super(status, th);
    }
    /**
     * Raw Response type; the base constructor decides which parts of it are kept.
     */
    public LoginResult(Response response) {
        super(response);
    }
    /**
     * Instantiates a new result.
     *
     * @param parcel the parcel
     */
    public LoginResult(Parcel parcel, LoginResultCreator creator) {
        // Adds no fields; the base class reads everything. creator is not read.
        super(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the base fields are written, so the response survives a round trip only as far as
        // the base class stores it.
        super.writeToParcel(dest, flags);
    }

    /**
     * Looked up by name when Android unparcels a LoginResult.
     */
    public static final Parcelable.Creator<LoginResult> CREATOR = new LoginResultCreator();
}
