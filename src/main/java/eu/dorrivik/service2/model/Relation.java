/*
 * Pairs an object id with a relation type string and copies both through a Parcel as two strings,
 * id first. The class has only getters, so the values come from Gson or from direct field access.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Relation implements Parcelable {

	/** Id of the object */
	@SerializedName("Id")
	public String mId;
	
	/** Type of the relation */
	@SerializedName("Relation")
	public String mRelation;
	
	public Relation(){
		
	}
	
	/**
	 * Must read the id and then the relation, the order writeToParcel uses.
	 */
	public Relation(Parcel in) {
		mId = in.readString();
		mRelation = in.readString();
	}

	public String getId() {
		return mId;
	}

	public String getRelation() {
		return mRelation;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mId);
		dest.writeString(mRelation);
	}

	public static final Creator<Relation> CREATOR = new Creator<Relation>() {
		@Override
		public Relation createFromParcel(Parcel p) {
			return new Relation(p);
		}

		@Override
		public Relation[] newArray(int size) {
			return new Relation[size];
		}
	};
}
