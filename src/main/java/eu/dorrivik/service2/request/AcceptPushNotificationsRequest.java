/*
 * JSON request body for Gson carrying a single long LastNotification value; it is not Parcelable
 * and defaults to 0 when never set.
 */
package eu.dorrivik.service2.request;

import com.google.gson.annotations.SerializedName;

public class AcceptPushNotificationsRequest {

    @SerializedName("LastNotification")
    public long mLastNotification;

    public long getLastNotification() {
        return mLastNotification;
    }

    public void setLastNotification(long lastNotification) {
        mLastNotification = lastNotification;
    }
}
