/*
 * A result type that carries only AppRestBaseResult data. It is built from a status code with
 * either a message or a throwable, and it is parceled by writeToParcel and rebuilt by the
 * creator-tagged constructor.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

/**
 * No extra fields; the parcel holds only the base result.
 */
public class SetCredentialsResult extends AppRestBaseResult {

    public SetCredentialsResult(int statusCode, String repMessage) {
        super(statusCode, repMessage);
    }

    public SetCredentialsResult(int code, Throwable t) {
        super(code, t);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Reads only what the superclass wrote.
     */
    public SetCredentialsResult(Parcel in, SetCredentialsResultCreator creator) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name to unparcel SetCredentialsResult objects.
     */
    public static final Parcelable.Creator<SetCredentialsResult> CREATOR = new SetCredentialsResultCreator();
}
