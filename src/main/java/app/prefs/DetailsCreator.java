/*
 * Rebuilds ObjectDetails from a Parcel by handing the parcel to its parcel constructor, and makes
 * typed arrays for the Parcelable system.
 */
package app.prefs;

import android.os.Parcel;
import android.os.Parcelable;

public final class DetailsCreator implements Parcelable.Creator<ObjectDetails> {
    @Override
    public ObjectDetails createFromParcel(Parcel parcel)
    {
        return new ObjectDetails(parcel);
    }

    @Override
    public ObjectDetails[] newArray(int arraysize)
    {
        return new ObjectDetails[arraysize];
    }

    public DetailsCreator()
    {
    }
}
