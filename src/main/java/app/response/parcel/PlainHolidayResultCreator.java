package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class PlainHolidayResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Passes null because the constructor never uses the creator argument.
        return new PlainHolidayResult(parcel, null);
    }

    @Override
    public Object[] newArray(int i) {
        return new PlainHolidayResult[i];
    }
}
