/*
 * Holds one GetObjectTestStateResponse on top of the base result status and parcels it. The base
 * fields come first on both the write and read side. The creator parameter of the parcel
 * constructor is never read, and ObjectTestStateResultCreator passes null for it.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.GetObjectTestStateResponse;

public class ObjectTestStateResult extends AppRestBaseResult {

    public ObjectTestStateResult(int status, String message) {
        super(status, message);
    }
    public ObjectTestStateResult(int status, Throwable th) {
        super(status, th);
    }
    /**
     * Instantiates a new result.
     *
     * @param parcel the parcel
     */
    public ObjectTestStateResult(Parcel parcel, ObjectTestStateResultCreator creator) {
        super(parcel);
        // A null testState written by writeParcelable comes back as null.
        testState = parcel.readParcelable(GetObjectTestStateResponse.class.getClassLoader());
    }

    public GetObjectTestStateResponse testState;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(testState, flags);
    }

    public static final Parcelable.Creator<ObjectTestStateResult> CREATOR = new ObjectTestStateResultCreator();
}
