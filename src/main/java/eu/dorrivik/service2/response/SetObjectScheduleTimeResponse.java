/*
 * Result of setting a schedule time: the inherited result fields plus the ObjectScheduleResponse
 * returned under the JSON key "ObjectSchedule".
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.ObjectSchedule;
import eu.dorrivik.service2.model.ObjectScheduleResponse;

public class SetObjectScheduleTimeResponse extends AppRestResult {

	@SerializedName("ObjectSchedule") public ObjectScheduleResponse mSchedule;
	
	public SetObjectScheduleTimeResponse(){
	}

	public ObjectScheduleResponse getSchedule() {
		return mSchedule;
	}

	public void setSchedule(ObjectScheduleResponse schedule) {
		mSchedule = schedule;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The inherited result code, text and captcha image are written here directly rather than
		// through the superclass. super(in) in the Parcel constructor reads the inherited part, so
		// both sides have to cover the same fields in the same order.
		out.writeString(mResultCode);
		out.writeString(mResultText);
		out.writeString(mCaptchaImage);
		
		// writeParcelable stores the class name ahead of the object. A null schedule is written as
		// null and comes back as null.
		out.writeParcelable(mSchedule, flags);
	}

	public SetObjectScheduleTimeResponse(Parcel in){
		super(in);
		mSchedule = in.readParcelable(ObjectSchedule.class.getClassLoader());
	}
	
	public static final Parcelable.Creator<SetObjectScheduleTimeResponse> CREATOR = new Parcelable.Creator<SetObjectScheduleTimeResponse>() {
      public SetObjectScheduleTimeResponse createFromParcel(Parcel in) {
          return new SetObjectScheduleTimeResponse(in);
      }
  
      public SetObjectScheduleTimeResponse[] newArray(int size) {
          return new SetObjectScheduleTimeResponse[size];
      }
	};

}
