/*
 * Gson wrapper for a JSON object whose Cameras array becomes a list of ObjectCamera; unlike its
 * neighbours it is not Parcelable.
 */
package eu.dorrivik.service2.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ObjectCamerasList
{
    @SerializedName("Cameras")
    public List<ObjectCamera> mCameras;

    public List<ObjectCamera> getCameras()
    {
        return mCameras;
    }

    public void setCameras(List<ObjectCamera> cameras)
    {
        mCameras = cameras;
    }
}
