/*
 * Holds the result of a zone test query: the inherited result fields, a "FromTime" long and the
 * tested zones, carried as a Parcelable. writeToParcel writes the inherited code, text and captcha
 * image itself, then the time and the zones. The Parcel constructor leaves the inherited part to
 * the superclass, then reads the time before the zones.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.TestZone;

import java.util.ArrayList;
import java.util.List;

public class GetObjectTestZonesResponse extends AppRestResult {

	@SerializedName("FromTime")
	public long mFromTime;
	
	@SerializedName("Zones")
	public List<TestZone> mZones = new ArrayList<TestZone>();

	
	
	public GetObjectTestZonesResponse() {
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mResultCode);
		dest.writeString(mResultText);
		dest.writeString(mCaptchaImage);
		dest.writeLong(mFromTime);
		dest.writeTypedList(mZones);
	}

	public static final Parcelable.Creator<GetObjectTestZonesResponse> CREATOR = new Parcelable.Creator<GetObjectTestZonesResponse>() {
		@Override
		public GetObjectTestZonesResponse createFromParcel(Parcel source) {
			return new GetObjectTestZonesResponse(source);
		}

		@Override
		public GetObjectTestZonesResponse[] newArray(int size) {
			return new GetObjectTestZonesResponse[size];
		}
	};

	public GetObjectTestZonesResponse(Parcel source) {
		super(source);
		this.mFromTime = source.readLong();
		// A zones list written as null comes back null, not empty.
		this.mZones = source.createTypedArrayList(TestZone.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public long getFromTime() {
		return mFromTime;
	}

	public List<TestZone> getZones() {
		return mZones;
	}

	public void setFromTime(long fromTime) {
		this.mFromTime = fromTime;
	}

	public void setZones(List<TestZone> zones) {
		this.mZones = zones;
	}

}
