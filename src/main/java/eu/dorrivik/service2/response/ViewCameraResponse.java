/*
 * Outcome of a request to view a camera: a success flag, an error message and a camera URL, mapped
 * by Gson and passed between components as a Parcelable.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ViewCameraResponse implements Parcelable {

	@SerializedName("ErrorMessage") public String mErrorMessage;
	@SerializedName("CameraUrl") public String mCameraUrl;
	/**
	 * Stays false when the JSON has no "Success" key or the object is default-constructed.
	 */
	@SerializedName("Success") public boolean mSuccess;
	
	public ViewCameraResponse(){
	}

	public String getCameraUrl() {
		return mCameraUrl;
	}

	public void setCameraUrl(String cameraUrl) {
		mCameraUrl = cameraUrl;
	}

	public String getErrorMessage() {
		return mErrorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		mErrorMessage = errorMessage;
	}

	public boolean isSuccess() {
		return mSuccess;
	}

	public void setSuccess(boolean success) {
		mSuccess = success;
	}

	
	public int describeContents() {
		return 0;
	}

	
	public void writeToParcel(Parcel out, int flags) {
		// The flag is stored as a single byte, 1 for true and 0 for false, ahead of the two
		// strings.
		out.writeByte((byte) (mSuccess ? 1 : 0));
		out.writeString(mErrorMessage);
		out.writeString(mCameraUrl);
	}

	public ViewCameraResponse(Parcel in){
		// Any non-zero byte reads as true, which matches the 1 written for true. This read must
		// stay first to line up with writeToParcel.
		mSuccess = in.readByte() != 0; 
		mErrorMessage = in.readString();
		mCameraUrl = in.readString();
	}
	
	public static final Parcelable.Creator<ViewCameraResponse> CREATOR = new Parcelable.Creator<ViewCameraResponse>() {
      public ViewCameraResponse createFromParcel(Parcel in) {
          return new ViewCameraResponse(in);
      }
  
      public ViewCameraResponse[] newArray(int size) {
          return new ViewCameraResponse[size];
      }
	};
	
}
