/*
 * Gson model for a camera, mapped through the SerializedName keys Id and Name, that also travels
 * in parcels through its CREATOR.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A camera of an object; its id is what GetObjectCameraUrl takes as CameraId.
 */
public class ObjectCamera implements Parcelable {

    @SerializedName("Id")
    public String mId;

    @SerializedName("Name")
    public String mName;

    public ObjectCamera() {

    }

    /**
     * Reads id and then name, the order writeToParcel uses. Both are strings, so a mismatch would
     * swap them with no error.
     */
    public ObjectCamera(Parcel input) {
        mId = input.readString();
        mName = input.readString();
    }

    /**
     * The Parcelable contract looks for a public static field with exactly this name to rebuild
     * instances.
     */
    public static final Parcelable.Creator<ObjectCamera> CREATOR = new Parcelable.Creator<ObjectCamera>() {
        @Override
        public ObjectCamera createFromParcel(Parcel input) {
            return new ObjectCamera(input);
        }

        @Override
        public ObjectCamera[] newArray(int size) {
            return new ObjectCamera[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel output, int flags) {
        output.writeString(mId);
        output.writeString(mName);
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
}
