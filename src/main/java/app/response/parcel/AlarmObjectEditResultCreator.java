/*
 * Raw Parcelable.Creator that rebuilds AlarmObjectEditResult from a parcel and makes typed arrays
 * for it.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class AlarmObjectEditResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Null is enough, because the creator argument is never read.
        return new AlarmObjectEditResult(parcel, null);
    }

    @Override
    public Object[] newArray(int i) {
        // The array elements start as null.
        return new AlarmObjectEditResult[i];
    }
}
