/*
 * Typed Parcelable.Creator for the nested ContactIntentService.ContactOperationResult.
 * createFromParcel passes the parcel to that class's one-argument parcel constructor, and newArray
 * allocates an array of the given size.
 */
package app.rest.callbacks;

import android.os.Parcel;
import android.os.Parcelable;

import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

/**
 * Rebuilds ContactOperationResult instances from a parcel. newArray lets Android create typed arrays of
 * them.
 */
public final class ContactOperationResultCreator
        implements Parcelable.Creator<ContactIntentService.ContactOperationResult>
{
    /**
     * The generic type parameter lets this return ContactOperationResult directly, so callers need
     * no cast.
     */
    @Override
    public ContactIntentService.ContactOperationResult createFromParcel(Parcel parcel)
    {
        return new ContactIntentService.ContactOperationResult(parcel);
    }

    @Override
    public ContactIntentService.ContactOperationResult[] newArray(int arraysize)
    {
        return new ContactIntentService.ContactOperationResult[arraysize];
    }

    public ContactOperationResultCreator()
    {
    }
}
