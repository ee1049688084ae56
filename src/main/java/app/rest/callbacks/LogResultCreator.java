package app.rest.callbacks;

import android.os.Parcel;
import android.os.Parcelable;

import eu.quatelor.x_mobileapp.services.apprest.LogIntentService;

/**
 * Rebuilds LogResult instances from a parcel. newArray lets Android create typed arrays.
 */
public final class LogResultCreator
        implements Parcelable.Creator<LogIntentService.LogResult>
{
    @Override
    public LogIntentService.LogResult createFromParcel(Parcel parcel)
    {
        return new LogIntentService.LogResult(parcel);
    }

    @Override
    public LogIntentService.LogResult[] newArray(int arraysize)
    {
        return new LogIntentService.LogResult[arraysize];
    }

    public LogResultCreator()
    {
    }
}
