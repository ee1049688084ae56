/*
 * Wraps a list of cameras with the base result's status so the result can cross an Android Parcel;
 * writing and reading follow the same order, base fields then the list.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.model.ObjectCamera;
import eu.dorrivik.service2.response.AppRestBaseResult;

import java.util.ArrayList;
import java.util.List;

public class CameraListResult extends AppRestBaseResult {
    public List<ObjectCamera> cameras = new ArrayList<>();

    public CameraListResult(int statusCode, String repMessage) {
        super(statusCode, repMessage);
    }

    public CameraListResult(int code, Throwable t) {
        super(code, t);

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes the count then each camera; a null list reads back as null rather than empty.
        dest.writeTypedList(this.cameras);
    }

    public CameraListResult(Parcel in, CameraListResultCreator creator) {
        super(in);
        // Replaces the field's default empty list with the one read back.
        this.cameras = in.createTypedArrayList(ObjectCamera.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CameraListResult> CREATOR = new CameraListResultCreator();
}
