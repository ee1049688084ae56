/*
 * A result type that adds nothing to AppRestBaseResult. It is built from a status code with either
 * a message or a throwable, and it crosses parcels through CREATOR and the constructor that takes
 * a MarketingPushSaveResultCreator.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

/**
 * No fields of its own; the superclass does all the parceling.
 */
public class MarketingPushSaveResult extends AppRestBaseResult {

    public MarketingPushSaveResult(int statusCode, String repMessage) {
        super(statusCode, repMessage);
    }

    public MarketingPushSaveResult(int code, Throwable t) {
        super(code, t);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Reads only the superclass data written by writeToParcel.
     */
    public MarketingPushSaveResult(Parcel in, MarketingPushSaveResultCreator creator) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to unparcel this class, so its name and type must
     * stay as they are.
     */
    public static final Parcelable.Creator<MarketingPushSaveResult> CREATOR = new MarketingPushSaveResultCreator();
}
