/*
 * Plain holder for an object's camera list; unlike its neighbours it has no JSON key annotation
 * and is not Parcelable.
 */
package eu.dorrivik.service2.response;

import eu.dorrivik.service2.model.ObjectCamerasList;

public class GetObjectCamerasResponse {
	
	public ObjectCamerasList mCameraList;
	
	public GetObjectCamerasResponse() {
	}

	public ObjectCamerasList getCameraList() {
		return mCameraList;
	}

	public void setCameraList(ObjectCamerasList cameraList) {
		this.mCameraList = cameraList;
	}

}
