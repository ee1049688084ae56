/*
 * Raw Parcelable.Creator for CancelAlarmResult. createFromParcel runs the parcel constructor,
 * which reads the base fields and then the nested result; newArray makes typed arrays.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class CancelAlarmResultCreator.
 */
public final class CancelAlarmResultCreator implements Parcelable.Creator {
    public CancelAlarmResultCreator() {
    }
    @Override
    public Object createFromParcel(Parcel parcel) {
        // The creator argument is never read, so null is passed.
        return new CancelAlarmResult(parcel, null);
    }
    @Override
    public Object[] newArray(int size) {
        // Returns a CancelAlarmResult array of the requested size.
        return new CancelAlarmResult[size];
    }
}
