/*
 * Wraps a marketing push response in the base result's status for passing through a Parcel, base
 * fields written and read first, then the response.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.GetMarketingPushResponse;

public class MarketingPushResult extends AppRestBaseResult {
    public GetMarketingPushResponse marketingPushResponse;

    public MarketingPushResult(int statusCode, String repMessage) {
        super(statusCode, repMessage);
    }

    public MarketingPushResult(int code, Throwable t) {
        super(code, t);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Includes the class name so readParcelable can look up its Creator; a null response is
        // written as null.
        dest.writeParcelable(this.marketingPushResponse, flags);
    }

    public MarketingPushResult(Parcel in, MarketingPushResultCreator creator) {
        super(in);
        // The class loader of the response type resolves that name.
        this.marketingPushResponse = in.readParcelable(GetMarketingPushResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MarketingPushResult> CREATOR = new MarketingPushResultCreator();
}
