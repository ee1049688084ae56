/*
 * Parcelable.Creator held by ResetCredentialsResult.CREATOR. createFromParcel delegates to the
 * parcel constructor, and newArray returns a ResetCredentialsResult array of length i.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResetCredentialsResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Null is fine here because the constructor never reads its creator argument.
        return new ResetCredentialsResult(parcel, null);
    }

    @Override
    public Object[] newArray(int i) {
        return new ResetCredentialsResult[i];
    }
}
