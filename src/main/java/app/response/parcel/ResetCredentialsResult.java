/*
 * A result type with no state beyond AppRestBaseResult. It is built from a status code with either
 * a message or a throwable, and it is sent across parcels by writeToParcel together with the
 * creator-tagged constructor.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

/**
 * Only base fields go through the parcel; there is no extra state.
 */
public class ResetCredentialsResult extends AppRestBaseResult {

    public ResetCredentialsResult(int statusCode, String repMessage) {
        super(statusCode, repMessage);
    }

    public ResetCredentialsResult(int code, Throwable t) {
        super(code, t);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Must read exactly what writeToParcel wrote, which is only the superclass data.
     */
    public ResetCredentialsResult(Parcel in, ResetCredentialsResultCreator creator) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Looked up by name when Android unparcels this class; it calls the constructor that takes a
     * ResetCredentialsResultCreator.
     */
    public static final Parcelable.Creator<ResetCredentialsResult> CREATOR = new ResetCredentialsResultCreator();
}
