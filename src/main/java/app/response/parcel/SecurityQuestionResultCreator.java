package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class SecurityQuestionResultCreator.
 */
public final class SecurityQuestionResultCreator implements Parcelable.Creator {
    public SecurityQuestionResultCreator() {
    }
    @Override
    public Object createFromParcel(Parcel parcel) {
        // Passes null because the constructor ignores the creator argument and only reads from the
        // parcel.
        return new SecurityQuestionResult(parcel, null);
    }
    @Override
    public Object[] newArray(int length) {
        // Returns a typed array, as Parcelable.Creator requires.
        return new SecurityQuestionResult[length];
    }
}
