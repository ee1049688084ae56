/*
 * Raw Parcelable.Creator behind GetSecurityQuestionResult.CREATOR. createFromParcel runs the
 * parcel constructor, which reads the base fields and then the question response, and passes null
 * for the creator argument.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class GetSecurityQuestionResultCreator.
 */
public final class GetSecurityQuestionResultCreator implements Parcelable.Creator {
    public GetSecurityQuestionResultCreator() {
    }
    @Override
    public Object createFromParcel(Parcel parcel) {
        // Builds a GetSecurityQuestionResult, not a SetSecurityQuestionResult, although both
        // carry the same payload type.
        return new GetSecurityQuestionResult(parcel, null);
    }
    @Override
    public Object[] newArray(int length) {
        // Typed array so unparceled arrays hold this class.
        return new GetSecurityQuestionResult[length];
    }
}
