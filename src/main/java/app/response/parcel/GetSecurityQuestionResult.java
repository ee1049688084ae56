/*
 * Result of fetching a security question: the base status plus a GetSecurityQuestionResponse in
 * securityQuestion. The status constructors leave securityQuestion null. Parceling writes the base
 * fields first and the response second, and the parcel constructor, reached through CREATOR, reads
 * them back in that order.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.GetSecurityQuestionResponse;

public class GetSecurityQuestionResult extends AppRestBaseResult {

    public GetSecurityQuestionResult(int status, String message) {
        super(status, message);
    }

    public GetSecurityQuestionResult(int status, Throwable th) {
        super(status, th);
    }

    /**
     * Instantiates a new result.
     *
     * @param parcel the parcel
     */
    public GetSecurityQuestionResult(Parcel parcel, GetSecurityQuestionResultCreator creator) {
        // creator is not read. Base fields are read first to match writeToParcel.
        super(parcel);
        // Same payload type as SetSecurityQuestionResult; this class's own CREATOR keeps unparceled
        // instances of this class.
        securityQuestion = parcel.readParcelable(GetSecurityQuestionResponse.class.getClassLoader());
    }

    /**
     * Null unless a caller sets it or a parcel carried a non-null value, so callers must check it
     * before use.
     */
    public GetSecurityQuestionResponse securityQuestion;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay after the base fields to line up with the constructor's read.
        dest.writeParcelable(securityQuestion, flags);
    }

    /**
     * Found by name when Android unparcels this class.
     */
    public static final Parcelable.Creator<GetSecurityQuestionResult> CREATOR = new GetSecurityQuestionResultCreator();
}
