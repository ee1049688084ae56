/*
 * Holds the states for an object and for its sections, zones and devices. These are four lists of
 * the same ObjectState type, decoded by Gson and carried as a Parcelable. Because all four share
 * one element type, the parcel cannot tell them apart except by position. writeToParcel and the
 * Parcel constructor must therefore keep the order object, section, zone, device.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.ObjectState;

import java.util.ArrayList;
import java.util.List;

public class GetObjectStatesResponse implements Parcelable {
	
	@SerializedName("ObjectStateList")
	public List<ObjectState> mObjectStateList = new ArrayList<ObjectState>();
	
	@SerializedName("SectionStateList")
	public List<ObjectState> mSectionStateList = new ArrayList<ObjectState>();
	
	@SerializedName("ZoneStateList")
	public List<ObjectState> mZoneStateList = new ArrayList<ObjectState>();
	
	@SerializedName("DeviceStateList")
	public List<ObjectState> mDeviceStateList = new ArrayList<ObjectState>();
	

	public static final Parcelable.Creator<GetObjectStatesResponse> CREATOR = new Parcelable.Creator<GetObjectStatesResponse>() {
		@Override
		public GetObjectStatesResponse createFromParcel(Parcel source) {
			return new GetObjectStatesResponse(source);
		}

		@Override
		public GetObjectStatesResponse[] newArray(int size) {
			return new GetObjectStatesResponse[size];
		}
	};

	public GetObjectStatesResponse() {
	}

	public GetObjectStatesResponse(Parcel source) {
		// Each call consumes one length-prefixed list, and a list written as null returns null.
		// For example, swapping the section and zone lines would silently put zone states under
		// sections.
		this.mObjectStateList = source.createTypedArrayList(ObjectState.CREATOR);
		this.mSectionStateList = source.createTypedArrayList(ObjectState.CREATOR);
		this.mZoneStateList = source.createTypedArrayList(ObjectState.CREATOR);
		this.mDeviceStateList = source.createTypedArrayList(ObjectState.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The getters return the stored lists themselves, so changes made through them alter this
	 * response.
	 */
	public List<ObjectState> getDeviceStateList() {
		return mDeviceStateList;
	}

	public List<ObjectState> getObjectStateList() {
		return mObjectStateList;
	}

	public List<ObjectState> getSectionStateList() {
		return mSectionStateList;
	}

	public List<ObjectState> getZoneStateList() {
		return mZoneStateList;
	}

	public void setDeviceStateList(List<ObjectState> deviceStateList) {
		this.mDeviceStateList = deviceStateList;
	}

	public void setObjectStateList(List<ObjectState> objectStateList) {
		this.mObjectStateList = objectStateList;
	}

	public void setSectionStateList(List<ObjectState> sectionStateList) {
		this.mSectionStateList = sectionStateList;
	}

	public void setZoneStateList(List<ObjectState> zoneStateList) {
		this.mZoneStateList = zoneStateList;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(mObjectStateList);
		dest.writeTypedList(mSectionStateList);
		dest.writeTypedList(mZoneStateList);
		dest.writeTypedList(mDeviceStateList);
	}
	
	
}
