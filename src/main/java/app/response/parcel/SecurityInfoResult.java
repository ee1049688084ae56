/*
 * Holds one GetSecurityInfoResponse on top of the base result status and parcels it. The base
 * fields are written and read before securityInfo. The creator parameter of the parcel constructor
 * is never read, and SecurityInfoResultCreator passes null for it.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.GetSecurityInfoResponse;

public class SecurityInfoResult extends AppRestBaseResult {

    public SecurityInfoResult(int statusCode, String statusMessage) {
        super(statusCode, statusMessage);
    }

    public SecurityInfoResult(int statusCode, Throwable error) {
        super(statusCode, error);
    }

    /**
     * Instantiates a new result.
     *
     * @param parcel the parcel
     */
    public SecurityInfoResult(Parcel parcel, SecurityInfoResultCreator creator) {
        super(parcel);
        // Must follow super(parcel) to stay aligned with writeToParcel. A null securityInfo
        // round-trips as null.
        securityInfo = parcel.readParcelable(GetSecurityInfoResponse.class.getClassLoader());
    }

    public GetSecurityInfoResponse securityInfo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(securityInfo, flags);
    }

    public static final Parcelable.Creator<SecurityInfoResult> CREATOR = new SecurityInfoResultCreator();
}
