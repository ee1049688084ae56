/*
 * Parcelable.Creator behind SetCredentialsResult.CREATOR. createFromParcel delegates to the parcel
 * constructor, and newArray returns a typed array of length i.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class SetCredentialsResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        // The creator argument is never read, so null is enough.
        return new SetCredentialsResult(parcel, null);
    }

    @Override
    public Object[] newArray(int i) {
        return new SetCredentialsResult[i];
    }
}
