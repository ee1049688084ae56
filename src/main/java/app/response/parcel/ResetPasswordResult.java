/*
 * A result type that adds no fields to AppRestBaseResult. It is built from a status code with
 * either a message or a throwable, and it travels through parcels via writeToParcel and the
 * creator-tagged constructor.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

/**
 * Parcels only the base result fields.
 */
public class ResetPasswordResult extends AppRestBaseResult {

    public ResetPasswordResult(int statusCode, String repMessage) {
        super(statusCode, repMessage);
    }

    public ResetPasswordResult(int code, Throwable t) {
        super(code, t);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * The creator argument only separates this from the status constructor. Only superclass data
     * is read.
     */
    public ResetPasswordResult(Parcel in, ResetPasswordResultCreator creator) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by name when it unparcels ResetPasswordResult objects.
     */
    public static final Parcelable.Creator<ResetPasswordResult> CREATOR = new ResetPasswordResultCreator();
}
