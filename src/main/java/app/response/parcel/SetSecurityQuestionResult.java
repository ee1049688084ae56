/*
 * Pairs AppRestBaseResult status data with an optional GetSecurityQuestionResponse kept in the
 * public field securityQuestion, which stays null until a caller sets it. writeToParcel writes
 * base data and then securityQuestion, and the parcel constructor reads them back in that order.
 * Both methods must change together, or the fields read back will be misaligned.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.GetSecurityQuestionResponse;

public class SetSecurityQuestionResult extends AppRestBaseResult {

    public SetSecurityQuestionResult(int status, String message) {
        super(status, message);
    }
    /**
     * Like the message constructor, this leaves securityQuestion null; the throwable goes to the
     * base class.
     */
    public SetSecurityQuestionResult(int status, Throwable th) {
        super(status, th);
    }
    /**
     * Instantiates a new result.
     *
     * @param parcel the parcel
     */
    public SetSecurityQuestionResult(Parcel parcel, SetSecurityQuestionResultCreator creator) {
        // creator is not read. Base fields come first because writeToParcel writes them first.
        super(parcel);
        // Returns null when null was written; the class loader is needed to resolve the nested
        // response type.
        securityQuestion = parcel.readParcelable(GetSecurityQuestionResponse.class.getClassLoader());
    }

    public GetSecurityQuestionResponse securityQuestion;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay after super.writeToParcel to match the read order in the constructor.
        dest.writeParcelable(securityQuestion, flags);
    }

    /**
     * Android looks this field up by name to unparcel SetSecurityQuestionResult objects, and it
     * routes to the constructor that takes a SetSecurityQuestionResultCreator.
     */
    public static final Parcelable.Creator<SetSecurityQuestionResult> CREATOR = new SetSecurityQuestionResultCreator();
}
