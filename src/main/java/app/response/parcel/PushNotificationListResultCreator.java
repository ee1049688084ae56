/*
 * Raw Parcelable.Creator behind PushNotificationListResult.CREATOR; it passes null for the ignored
 * creator argument and allocates result arrays.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class PushNotificationListResultCreator.
 */
public final class PushNotificationListResultCreator implements Parcelable.Creator {
    public PushNotificationListResultCreator() {
    }
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new PushNotificationListResult(parcel, null);
    }

    @Override
    public Object[] newArray(int size) {
        return new PushNotificationListResult[size];
    }
}
