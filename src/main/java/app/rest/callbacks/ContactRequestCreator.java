package app.rest.callbacks;

import android.os.Parcel;
import android.os.Parcelable;

import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

/**
 * Rebuilds ContactRequest instances from a parcel. newArray lets Android create typed arrays of
 * them.
 */
public final class ContactRequestCreator
        implements Parcelable.Creator<ContactIntentService.ContactRequest>
{
    @Override
    public ContactIntentService.ContactRequest createFromParcel(Parcel parcel)
    {
        return new ContactIntentService.ContactRequest(parcel);
    }

    @Override
    public ContactIntentService.ContactRequest[] newArray(int arraysize)
    {
        return new ContactIntentService.ContactRequest[arraysize];
    }

    public ContactRequestCreator()
    {
    }
}
