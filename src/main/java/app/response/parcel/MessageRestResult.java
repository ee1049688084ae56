package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

/**
 * There are no fields beyond the base result, so parceling is left entirely to the superclass.
 */
public class MessageRestResult extends AppRestBaseResult {

    public MessageRestResult(int statusCode, String repMessage) {
        super(statusCode, repMessage);
    }

    public MessageRestResult(int code, Throwable t) {
        super(code, t);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * The creator argument only marks the overload and is never read.
     */
    public MessageRestResult(Parcel in, MessageRestResultCreator creator) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MessageRestResult> CREATOR = new MessageRestResultCreator();
}
