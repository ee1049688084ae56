/*
 * Carries a list of ServiceObject objects on top of the base result status. It is parcelled after
 * the base fields with writeTypedList and rebuilt with createTypedArrayList using
 * ServiceObject.CREATOR. The creator parameter of the parcel constructor is never read.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.model.ServiceObject;
import eu.dorrivik.service2.response.AppRestBaseResult;

import java.util.ArrayList;
import java.util.List;

public class ServiceObjectListResult extends AppRestBaseResult {

    public ServiceObjectListResult(int status, String message) {
        super(status, message);
    }
    public ServiceObjectListResult(int status, Throwable th) {
        super(status, th);
    }
    /**
     * Instantiates a new result.
     *
     * @param parcel the parcel
     */
    public ServiceObjectListResult(Parcel parcel, ServiceObjectListResultCreator creator) {
        super(parcel);
        // Replaces the default empty list. A null list on the writing side comes back as null.
        serviceObjects = parcel.createTypedArrayList(ServiceObject.CREATOR);
    }


    /**
     * Starts empty so results built from a status alone carry no objects.
     */
    public List<ServiceObject> serviceObjects = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(serviceObjects);
    }

    public static final Parcelable.Creator<ServiceObjectListResult> CREATOR = new ServiceObjectListResultCreator();
}
