/*
 * A result type over AppRestBaseResult that is built from a status code with either a message or a
 * throwable. Its parcel round trip writes and reads only base-class data.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

/**
 * Carries only the base result fields; nothing extra is parceled.
 */
public class RegisterResult extends AppRestBaseResult {

    public RegisterResult(int statusCode, String repMessage) {
        super(statusCode, repMessage);
    }

    public RegisterResult(int code, Throwable t) {
        super(code, t);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * The creator argument only tells this constructor apart from the others and is never read.
     */
    public RegisterResult(Parcel in, RegisterResultCreator creator) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this field by name when unparceling RegisterResult objects.
     */
    public static final Parcelable.Creator<RegisterResult> CREATOR = new RegisterResultCreator();
}
