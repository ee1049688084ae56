/*
 * Carries a list of PushNotification objects on top of the base result status. It is parcelled
 * after the base fields with writeTypedList and rebuilt with createTypedArrayList using
 * PushNotification.CREATOR. The creator parameter of the parcel constructor is never read.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.model.PushNotification;
import eu.dorrivik.service2.response.AppRestBaseResult;

import java.util.ArrayList;
import java.util.List;

public class PushNotificationListResult extends AppRestBaseResult {
    public PushNotificationListResult(int status, String message) {
        super(status, message);
    }
    public PushNotificationListResult(int status, Throwable error) {
        super(status, error);
    }
    /**
     * Instantiates a new result.
     *
     * @param parcel the parcel
     */
    public PushNotificationListResult(Parcel parcel, PushNotificationListResultCreator creator) {
        super(parcel);
        // Replaces the default empty list. A null list on the writing side comes back as null, not
        // as an empty list.
        pushNotifications = parcel.createTypedArrayList(PushNotification.CREATOR);
    }

    /**
     * Starts empty for results built from a status alone.
     */
    public List<PushNotification> pushNotifications = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(pushNotifications);
    }

    public static final Parcelable.Creator<PushNotificationListResult> CREATOR = new PushNotificationListResultCreator();
}
