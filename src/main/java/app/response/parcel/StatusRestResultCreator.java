package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class StatusRestResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Null is fine here because the constructor never reads its creator argument.
        return new StatusRestResult(parcel, null);
    }

    @Override
    public Object[] newArray(int i) {
        return new StatusRestResult[i];
    }
}
