/*
 * Parcelable.Creator behind SetSecurityQuestionResult.CREATOR. createFromParcel rebuilds an
 * instance, with its base fields and securityQuestion, through the parcel constructor, and
 * newArray allocates a SetSecurityQuestionResult array of the requested length.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class SetSecurityQuestionResultCreator.
 */
public final class SetSecurityQuestionResultCreator implements Parcelable.Creator {
    public SetSecurityQuestionResultCreator() {
    }
    @Override
    public Object createFromParcel(Parcel parcel) {
        // Passes null because the constructor ignores the creator argument and only reads from the
        // parcel.
        return new SetSecurityQuestionResult(parcel, null);
    }
    @Override
    public Object[] newArray(int length) {
        // Returns a typed array, as Parcelable.Creator requires.
        return new SetSecurityQuestionResult[length];
    }
}
