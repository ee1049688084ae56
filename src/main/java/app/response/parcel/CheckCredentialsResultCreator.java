/*
 * Lets Android rebuild CheckCredentialsResult from a Parcel and allocate typed arrays of it; the
 * class exposes it as CREATOR.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class CheckCredentialsResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new CheckCredentialsResult(parcel, null);
    }

    @Override
    public Object[] newArray(int i) {
        return new CheckCredentialsResult[i];
    }
}
