/*
 * Parcelable.Creator for AcceptPushNotificationsResult declared with the raw Creator type, so its
 * methods return Object. The typed view comes from the generic CREATOR field that holds this
 * creator.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class AcceptPushNotificationsResultCreator.
 */
public final class AcceptPushNotificationsResultCreator implements Parcelable.Creator {
    public AcceptPushNotificationsResultCreator() {
    }
    @Override
    public Object createFromParcel(Parcel parcel) {
        // The constructor never reads its creator argument, so null is passed.
        return new AcceptPushNotificationsResult(parcel, null);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns an AcceptPushNotificationsResult array of the given size.
        return new AcceptPushNotificationsResult[size];
    }
}
