/*
 * Serves as ContactsListResult.CREATOR, rebuilding results from a Parcel and allocating arrays of
 * the given size.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ContactsListResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ContactsListResult(parcel, null);
    }

    @Override
    public Object[] newArray(int i) {
        return new ContactsListResult[i];
    }
}
