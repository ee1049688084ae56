package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class SecondarySecurityQuestionResultCreator.
 */
public final class SecondarySecurityQuestionResultCreator implements Parcelable.Creator {
    public SecondarySecurityQuestionResultCreator() {
    }
    @Override
    public Object createFromParcel(Parcel parcel) {
        // Builds a SecondarySecurityQuestionResult, not a SecurityQuestionResult, although both
        // carry the same payload type.
        return new SecondarySecurityQuestionResult(parcel, null);
    }
    @Override
    public Object[] newArray(int length) {
        // Typed array so unparceled arrays hold this class.
        return new SecondarySecurityQuestionResult[length];
    }
}
