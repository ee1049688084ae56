/*
 * Holds one camera URL object beside the base result's status and moves both through a Parcel,
 * base fields first, then the URL.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.model.ObjectCameraUrl;
import eu.dorrivik.service2.response.AppRestBaseResult;

/**
 * Built from a status code and message, a code and a Throwable, or a parcel.
 */
public class CameraUrlResult extends AppRestBaseResult {
    public ObjectCameraUrl cameraUrl;

    public CameraUrlResult(int statusCode, String repMessage) {
        super(statusCode, repMessage);
    }

    public CameraUrlResult(int code, Throwable t) {
        super(code, t);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeValue stores a type tag before the value, so readValue in the Parcel constructor
        // can rebuild it, null included.
        dest.writeValue(this.cameraUrl);
    }

    public CameraUrlResult(Parcel in, CameraUrlResultCreator creator) {
        super(in);
        // The cast assumes an ObjectCameraUrl or null was written.
        this.cameraUrl = (ObjectCameraUrl) in.readValue(ObjectCameraUrl.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CameraUrlResult> CREATOR = new CameraUrlResultCreator();
}
