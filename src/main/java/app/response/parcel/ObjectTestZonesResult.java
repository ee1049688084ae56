/*
 * Holds one GetObjectTestZonesResponse on top of the base result status and parcels it. The base
 * fields are written and read before the zones. The creator parameter of the parcel constructor is
 * never read, and ObjectTestZonesResultCreator passes null for it.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.GetObjectTestZonesResponse;

public class ObjectTestZonesResult extends AppRestBaseResult {

    public ObjectTestZonesResult(int status, String message) {
        super(status, message);
    }
    public ObjectTestZonesResult(int status, Throwable th) {
        super(status, th);
    }
    /**
     * Instantiates a new result.
     *
     * @param parcel the parcel
     */
    public ObjectTestZonesResult(Parcel parcel, ObjectTestZonesResultCreator creator) {
        super(parcel);
        // A null testZones written by writeParcelable comes back as null.
        testZones = parcel.readParcelable(GetObjectTestZonesResponse.class.getClassLoader());
    }

    public GetObjectTestZonesResponse testZones;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(testZones, flags);
    }

    public static final Parcelable.Creator<ObjectTestZonesResult> CREATOR = new ObjectTestZonesResultCreator();
}
