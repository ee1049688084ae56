/*
 * Rebuilds ContactListsResult from a Parcel and creates arrays of it; passing null just picks the
 * Parcel constructor.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ContactListsResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ContactListsResult(parcel, null);
    }

    @Override
    public Object[] newArray(int i) {
        return new ContactListsResult[i];
    }
}
