/*
 * Rebuilds Contact objects from a Parcel through Contact's Parcel constructor, and makes Contact
 * arrays of the requested size.
 */
package app.database;

import android.os.Parcel;
import android.os.Parcelable;

public final class ContactCreator implements Parcelable.Creator<Contact> {
    @Override
    public Contact createFromParcel(Parcel source) {
        return new Contact(source);
    }

    @Override
    public Contact[] newArray(int size) {
        return new Contact[size];
    }
}
