package app.rest.callbacks;

import android.os.Parcel;
import android.os.Parcelable;

import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

/**
 * Rebuilds ContactSummary instances from a parcel. newArray lets Android create typed arrays of
 * them.
 */
public final class ContactSummaryCreator
        implements Parcelable.Creator<ContactIntentService.ContactSummary>
{
    @Override
    public ContactIntentService.ContactSummary createFromParcel(Parcel parcel)
    {
        return new ContactIntentService.ContactSummary(parcel);
    }

    @Override
    public ContactIntentService.ContactSummary[] newArray(int arraysize)
    {
        return new ContactIntentService.ContactSummary[arraysize];
    }

    public ContactSummaryCreator()
    {
    }
}
