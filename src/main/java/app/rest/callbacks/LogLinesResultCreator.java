/*
 * Connects Android's parcel reading to LogIntentService.LogLinesResult; it holds no state and
 * leaves every field read to that class's Parcel constructor.
 */
package app.rest.callbacks;

import android.os.Parcel;
import android.os.Parcelable;

import eu.quatelor.x_mobileapp.services.apprest.LogIntentService;

/**
 * Rebuilds LogLinesResult instances from a parcel. newArray lets Android create typed arrays.
 */
public final class LogLinesResultCreator
        implements Parcelable.Creator<LogIntentService.LogLinesResult>
{
    @Override
    public LogIntentService.LogLinesResult createFromParcel(Parcel parcel)
    {
        return new LogIntentService.LogLinesResult(parcel);
    }

    @Override
    public LogIntentService.LogLinesResult[] newArray(int arraysize)
    {
        // A size of 0 gives an empty array, and every element starts as null until the caller
        // fills it.
        return new LogIntentService.LogLinesResult[arraysize];
    }

    public LogLinesResultCreator()
    {
    }
}
