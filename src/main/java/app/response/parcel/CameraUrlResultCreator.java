/*
 * Rebuilds CameraUrlResult from a Parcel and allocates typed arrays of it; CameraUrlResult exposes
 * it as CREATOR.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class CameraUrlResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new CameraUrlResult(parcel, null);
    }

    @Override
    public Object[] newArray(int i) {
        return new CameraUrlResult[i];
    }
}
