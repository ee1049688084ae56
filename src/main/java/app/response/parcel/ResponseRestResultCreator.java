package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResponseRestResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        // The second argument only marks the overload, so null is passed.
        return new ResponseRestResult(parcel, null);
    }

    @Override
    public Object[] newArray(int i) {
        return new ResponseRestResult[i];
    }
}
