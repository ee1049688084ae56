/*
 * Result type for the push-notification acceptance call that adds nothing to AppRestBaseResult
 * except its own Parcelable plumbing. Instances are built from a status with a message or with an
 * error. They are rebuilt from a parcel through CREATOR, which calls the parcel constructor.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

public class AcceptPushNotificationsResult extends AppRestBaseResult {

    public AcceptPushNotificationsResult(int status, String message) {
        super(status, message);
    }

    public AcceptPushNotificationsResult(int status, Throwable error) {
        super(status, error);
    }

    public AcceptPushNotificationsResult(Parcel parcel, AcceptPushNotificationsResultCreator creator) {
        // Adds no fields, so the base class reads all of it. creator is unused.
        super(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only delegates, and this must stay symmetric with the parcel constructor.
        super.writeToParcel(dest, flags);
    }

    /**
     * Android looks up this static field by name to unparcel the class.
     */
    public static final Parcelable.Creator<AcceptPushNotificationsResult> CREATOR = new AcceptPushNotificationsResultCreator();
}
