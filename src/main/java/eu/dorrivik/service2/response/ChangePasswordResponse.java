/*
 * Adds nothing to AppRestResult. The Parcel constructor leaves all reading to the superclass, and
 * CREATOR exists so that a parcel rebuilds this subtype rather than the base type.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result code, text and captcha of a change-password call.
 */
public class ChangePasswordResponse extends AppRestResult implements Parcelable {

    /**
     * Lets a response be built without a parcel.
     */
    public ChangePasswordResponse() {
    }

    public ChangePasswordResponse(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ChangePasswordResponse> CREATOR = new Parcelable.Creator<ChangePasswordResponse>() {
        @Override
        public ChangePasswordResponse createFromParcel(Parcel source) {
            return new ChangePasswordResponse(source);
        }

        @Override
        public ChangePasswordResponse[] newArray(int size) {
            return new ChangePasswordResponse[size];
        }
    };
}
