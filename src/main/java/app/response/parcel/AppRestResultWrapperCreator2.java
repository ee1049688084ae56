package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppRestResultWrapperCreator2 implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        // The null second argument only selects the Parcel overload, and nothing reads it.
        return new AppRestResultWrapper2(parcel, null);
    }

    @Override
    public Object[] newArray(int i) {
        return new AppRestResultWrapper2[i];
    }
}
