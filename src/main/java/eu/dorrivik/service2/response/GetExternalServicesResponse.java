/*
 * Holds the external-services reply: a result code and text, the list of supported services and
 * the list of services in use. Gson fills it from the annotated JSON keys, and it moves between
 * Android components as a Parcelable. A new instance from the no-argument constructor has both
 * lists empty. The Parcel constructor and writeToParcel must handle the four fields in the same
 * order: code, text, supported list, used list.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.ExternalService;
import eu.dorrivik.service2.model.UsedExternalService;

import java.util.ArrayList;
import java.util.List;

public class GetExternalServicesResponse implements Parcelable {

	@SerializedName("ResultCode")
	public String mResultCode;

	@SerializedName("ResultText")
	public String mResultText;
	
	@SerializedName("SupportedES")
	public List<ExternalService> mServices = new ArrayList<ExternalService>();

	@SerializedName("UsedES")
	public List<UsedExternalService> mUsedServices = new ArrayList<UsedExternalService>();
	

	public static final Parcelable.Creator<GetExternalServicesResponse> CREATOR = new Parcelable.Creator<GetExternalServicesResponse>() {
		@Override
		public GetExternalServicesResponse createFromParcel(Parcel source) {
			return new GetExternalServicesResponse(source);
		}
		@Override
		public GetExternalServicesResponse[] newArray(int size) {
			return new GetExternalServicesResponse[size];
		}
	};

	public GetExternalServicesResponse() {

	}

	public GetExternalServicesResponse(Parcel source) {
		this.mResultCode = source.readString();
		this.mResultText = source.readString();
		// createTypedArrayList returns null for a list that was written as null, so these fields
		// can come back null rather than empty.
		this.mServices = source.createTypedArrayList(ExternalService.CREATOR);
		this.mUsedServices = source.createTypedArrayList(UsedExternalService.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getResultCode() {
		return mResultCode;
	}

	public String getResultText() {
		return mResultText;
	}

	public List<ExternalService> getServices() {
		return mServices;
	}

	public void setResultCode(String resultCode) {
		this.mResultCode = resultCode;
	}

	public void setResultText(String resultText) {
		this.mResultText = resultText;
	}

	public void setServices(List<ExternalService> services) {
		this.mServices = services;
	}

	public List<UsedExternalService> getUsedServices() {
		return mUsedServices;
	}

	public void setUsedServices(List<UsedExternalService> usedServices) {
		this.mUsedServices = usedServices;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mResultCode);
		dest.writeString(mResultText);
		dest.writeTypedList(mServices);
		dest.writeTypedList(mUsedServices);
	}

}
