/*
 * Wraps the camera URL returned for an object, so that Gson can decode it from the "CameraUrl" key
 * and it can travel in a Parcel. The single field goes out through writeParcelable and comes back
 * through readParcelable.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.ObjectCameraUrl;

public class GetObjectCameraUrlResponse implements Parcelable {
	
	@SerializedName("CameraUrl")
	public ObjectCameraUrl mCameraUrl;


	public static final Parcelable.Creator<GetObjectCameraUrlResponse> CREATOR = new Parcelable.Creator<GetObjectCameraUrlResponse>() {
		@Override
		public GetObjectCameraUrlResponse createFromParcel(Parcel source) {
			return new GetObjectCameraUrlResponse(source);
		}

		@Override
		public GetObjectCameraUrlResponse[] newArray(int size) {
			return new GetObjectCameraUrlResponse[size];
		}
	};

	public GetObjectCameraUrlResponse() {
	}

	public GetObjectCameraUrlResponse(Parcel source) {
		// ObjectCameraUrl's class loader lets readParcelable find that type's creator. A null
		// written by writeParcelable reads back as null.
		this.mCameraUrl = source.readParcelable(ObjectCameraUrl.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public ObjectCameraUrl getCameraUrl() {
		return mCameraUrl;
	}

	public void setCameraUrl(ObjectCameraUrl cameraUrl) {
		this.mCameraUrl = cameraUrl;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(mCameraUrl, flags);
	}
	

}
