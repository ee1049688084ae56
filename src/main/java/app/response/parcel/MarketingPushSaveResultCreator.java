/*
 * Parcelable.Creator behind MarketingPushSaveResult.CREATOR. createFromParcel calls the parcel
 * constructor, and newArray returns a MarketingPushSaveResult array of length i so typed array
 * reads can store into it.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class MarketingPushSaveResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Passes null because the constructor never uses the creator argument.
        return new MarketingPushSaveResult(parcel, null);
    }

    @Override
    public Object[] newArray(int i) {
        return new MarketingPushSaveResult[i];
    }
}
