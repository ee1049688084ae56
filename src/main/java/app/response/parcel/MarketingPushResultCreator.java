/*
 * Rebuilds MarketingPushResult from a Parcel for Android and allocates arrays of it; the null
 * argument only selects the constructor.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class MarketingPushResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new MarketingPushResult(parcel, null);
    }

    @Override
    public Object[] newArray(int i) {
        return new MarketingPushResult[i];
    }
}
