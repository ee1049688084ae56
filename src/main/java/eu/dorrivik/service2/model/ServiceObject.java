/*
 * Describes an object with a type, a reference, a name, a device count and a list of AlarmObject
 * entries, filled by Gson from JSON and copied through a Parcel. The Parcel constructor reads
 * three strings, an int and a typed list in exactly the order writeToParcel writes them.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceObject implements Parcelable {

	/** The type of the object */
	@SerializedName("Type")
	public String mType;
	
	/** Reference ID for the object  */
	@SerializedName("Reference")
	public String mReference;
	
	/** Name of the object */
	@SerializedName("Name")
	public String mName;
	
	/** The total amount of devices */
	@SerializedName("TotalCount")
	public int mTotalCount;
	
	/** The devices in this object */
	@SerializedName("AlarmObjects")
	public List<AlarmObject> mAlarmObjects;
	
	public ServiceObject(){
		
	}
	
	public ServiceObject(Parcel in) {
		mType = in.readString();
		mReference = in.readString();
		mName = in.readString();
		mTotalCount = in.readInt();
		// Reads the list with the AlarmObject CREATOR. A list written as null (count -1) comes
		// back null, and an empty one comes back empty.
		mAlarmObjects = in.createTypedArrayList(AlarmObject.CREATOR);
	}

	public List<AlarmObject> getAlarmObjects() {
		return mAlarmObjects;
	}

	public String getName() {
		return mName;
	}

	public String getReference() {
		return mReference;
	}

	public int getTotalCount() {
		return mTotalCount;
	}

	public String getType() {
		return mType;
	}

	public void setAlarmObjects(List<AlarmObject> alarmObjects) {
		mAlarmObjects = alarmObjects;
	}

	public void setName(String name) {
		mName = name;
	}

	public void setReference(String reference) {
		mReference = reference;
	}

	public void setTotalCount(int totalCount) {
		mTotalCount = totalCount;
	}

	public void setType(String type) {
		mType = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(mType);
		out.writeString(mReference);
		out.writeString(mName);
		out.writeInt(mTotalCount);
		// Writes the element count, then each element through its own writeToParcel.
		out.writeTypedList(mAlarmObjects);
	}
	
	public static final Creator<ServiceObject> CREATOR = new Creator<ServiceObject>() {
		@Override
		public ServiceObject createFromParcel(Parcel p) {
			return new ServiceObject(p);
		}

		@Override
		public ServiceObject[] newArray(int size) {
			return new ServiceObject[size];
		}
	};

}
