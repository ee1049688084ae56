/*
 * Carries the list of push notifications that Gson fills from the JSON key "notifications", and
 * lets it pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor form a pair: the list is written as a typed list and rebuilt with
 * PushNotification.CREATOR.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.PushNotification;

import java.util.ArrayList;
import java.util.List;

public class GetPushNotificationsResponse implements Parcelable {

	@SerializedName("notifications")
	public List<PushNotification> mNotifications;
	
	public GetPushNotificationsResponse(){
		// A default-constructed response starts with an empty list, so getNotifications returns a
		// list rather than null unless the field is later replaced.
		mNotifications = new ArrayList<PushNotification>();
	}
	
	public List<PushNotification> getNotifications() {
		return mNotifications;
	}

	public void setNotifications(List<PushNotification> notifications) {
		mNotifications = notifications;
	}

	
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeTypedList(mNotifications);
	}

	public GetPushNotificationsResponse(Parcel in){
		mNotifications = in.createTypedArrayList(PushNotification.CREATOR);
	}
	
	public static final Parcelable.Creator<GetPushNotificationsResponse> CREATOR = new Parcelable.Creator<GetPushNotificationsResponse>() {
      public GetPushNotificationsResponse createFromParcel(Parcel in) {
          return new GetPushNotificationsResponse(in);
      }
  
      public GetPushNotificationsResponse[] newArray(int size) {
          return new GetPushNotificationsResponse[size];
      }
	};
	
}
