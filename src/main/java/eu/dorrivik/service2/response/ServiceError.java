/*
 * Error code and text reported by the service, read by Gson from "ErrorCode" and "ErrorText" and
 * passed between components as a Parcelable.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ServiceError implements Parcelable {
	
	@SerializedName("ErrorCode") public String mErrorCode;
	@SerializedName("ErrorText") public String mErrorText;
	
	public ServiceError(){
	}

	public int describeContents() {
		return 0;
	}

	public String getErrorCode() {
		return mErrorCode;
	}

	public String getErrorText() {
		return mErrorText;
	}

	public void setErrorCode(String errorCode) {
		mErrorCode = errorCode;
	}

	public void setErrorText(String errorText) {
		mErrorText = errorText;
	}

	
	/**
	 * The code is written before the text, and the Parcel constructor reads them in that same
	 * order. Swapping one side would put the text into the code field.
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(mErrorCode);
		out.writeString(mErrorText);
	}

	public ServiceError(Parcel in){
		mErrorCode = in.readString();
		mErrorText = in.readString();
	}
	
	public static final Parcelable.Creator<ServiceError> CREATOR = new Parcelable.Creator<ServiceError>() {
      public ServiceError createFromParcel(Parcel in) {
          return new ServiceError(in);
      }
  
      public ServiceError[] newArray(int size) {
          return new ServiceError[size];
      }
	};

}
