/*
 * Typed Parcelable.Creator for the nested ContactIntentService.ContactMembersResult.
 * createFromParcel passes the parcel to that class's one-argument parcel constructor, and newArray
 * allocates an array of the given size.
 */
package app.rest.callbacks;

import android.os.Parcel;
import android.os.Parcelable;

import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

/**
 * Rebuilds ContactMembersResult instances from a parcel. newArray lets Android create typed arrays of
 * them.
 */
public final class ContactMembersResultCreator
        implements Parcelable.Creator<ContactIntentService.ContactMembersResult>
{
    /**
     * The generic type parameter lets this return ContactMembersResult directly instead of Object.
     */
    @Override
    public ContactIntentService.ContactMembersResult createFromParcel(Parcel parcel)
    {
        return new ContactIntentService.ContactMembersResult(parcel);
    }

    @Override
    public ContactIntentService.ContactMembersResult[] newArray(int arraysize)
    {
        return new ContactIntentService.ContactMembersResult[arraysize];
    }

    public ContactMembersResultCreator()
    {
    }
}
