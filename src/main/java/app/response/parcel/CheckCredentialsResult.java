/*
 * Pairs a credential-check response with the base result's status so it can pass through a Parcel;
 * the write and read order, base fields then the response, must match.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.CheckCredentialsResponse;

public class CheckCredentialsResult extends AppRestBaseResult {
    public CheckCredentialsResponse checkCredentialsResponse;

    public CheckCredentialsResult(int statusCode, String repMessage) {
        super(statusCode, repMessage);
    }

    public CheckCredentialsResult(int code, Throwable t) {
        super(code, t);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Stores the class name with the object so readParcelable can pick the right Creator; a
        // null field round-trips as null.
        dest.writeParcelable(this.checkCredentialsResponse, flags);
    }

    public CheckCredentialsResult(Parcel in, CheckCredentialsResultCreator creator) {
        super(in);
        this.checkCredentialsResponse = in.readParcelable(CheckCredentialsResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CheckCredentialsResult> CREATOR = new CheckCredentialsResultCreator();
}
