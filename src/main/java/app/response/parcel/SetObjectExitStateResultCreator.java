/*
 * Creator behind SetObjectExitStateResult.CREATOR. createFromParcel rebuilds the base fields plus
 * appResult via the parcel constructor, and newArray returns a typed array of length i.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class SetObjectExitStateResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Builds SetObjectExitStateResult instances, passing null as the second constructor
        // argument.
        return new SetObjectExitStateResult(parcel, null);
    }

    @Override
    public Object[] newArray(int i) {
        return new SetObjectExitStateResult[i];
    }
}
