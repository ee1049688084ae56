package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ObjectRestResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Builds AlarmObjectCreateEvent instances, passing null as the second constructor
        // argument.
        return new AlarmObjectCreateEvent(parcel, null);
    }

    @Override
    public Object[] newArray(int i) {
        return new AlarmObjectCreateEvent[i];
    }
}
