/*
 * Raw Parcelable.Creator behind ContactsSaveResult.CREATOR that rebuilds instances from a parcel
 * and makes typed arrays.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ContactsSaveResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        // The creator argument is unused, so null is passed.
        return new ContactsSaveResult(parcel, null);
    }

    @Override
    public Object[] newArray(int i) {
        // The array elements start as null.
        return new ContactsSaveResult[i];
    }
}
