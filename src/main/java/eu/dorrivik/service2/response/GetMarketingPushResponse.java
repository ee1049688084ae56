/*
 * Carries the marketing push setting as two booleans added to the inherited result fields. The
 * JSON keys "MarketingPushEnabled" and "MarkertingPushEnabled" fill separate fields, and each
 * field has its own getter and setter.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GetMarketingPushResponse extends AppRestResult{

	@SerializedName("MarketingPushEnabled")
	public boolean mMarketingPushEnabled;

	@SerializedName("MarkertingPushEnabled")
	public boolean mMarkertingPushEnabled;

	public static final Parcelable.Creator<GetMarketingPushResponse> CREATOR = new Parcelable.Creator<GetMarketingPushResponse>() {
		@Override
		public GetMarketingPushResponse createFromParcel(Parcel source) {
			return new GetMarketingPushResponse(source);
		}

		@Override
		public GetMarketingPushResponse[] newArray(int size) {
			return new GetMarketingPushResponse[size];
		}
	};

	public GetMarketingPushResponse() {

	}

	public GetMarketingPushResponse(Parcel source) {
		super(source);
		// Each boolean travels as a single byte, 1 for true and 0 for false, so any nonzero byte
		// reads as true. The two bytes must be read in the order writeToParcel writes them.
		this.mMarketingPushEnabled = source.readByte() != 0;
		this.mMarkertingPushEnabled = source.readByte() != 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public boolean isMarkertingPushEnabled() {
		return mMarkertingPushEnabled;
	}

	public boolean isMarketingPushEnabled() {
		return mMarketingPushEnabled;
	}

	public void setMarkertingPushEnabled(boolean markertingPushEnabled) {
		this.mMarkertingPushEnabled = markertingPushEnabled;
	}

	public void setMarketingPushEnabled(boolean marketingPushEnabled) {
		this.mMarketingPushEnabled = marketingPushEnabled;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The inherited result code, text and captcha image are written here field by field, ahead
		// of the two flag bytes, rather than through the superclass.
		dest.writeString(mResultCode);
		dest.writeString(mResultText);
		dest.writeString(mCaptchaImage);
		dest.writeByte((byte) (mMarketingPushEnabled ? 1 : 0));
		dest.writeByte((byte) (mMarkertingPushEnabled ? 1 : 0));
	}

}
