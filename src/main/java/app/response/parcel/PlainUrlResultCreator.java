package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class PlainUrlResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        // The creator argument is never read, so null is enough.
        return new PlainUrlResult(parcel, null);
    }

    @Override
    public Object[] newArray(int i) {
        return new PlainUrlResult[i];
    }
}
