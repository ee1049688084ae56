/*
 * Serves as PostalCodeResult.CREATOR: rebuilds results from a Parcel and makes PostalCodeResult
 * arrays of size i.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class PostalCodeResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new PostalCodeResult(parcel, null);
    }

    @Override
    public Object[] newArray(int i) {
        return new PostalCodeResult[i];
    }
}
