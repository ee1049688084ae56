/*
 * Holds an object's contact texts, three lists keyed "Fns", "Rls" and "Roles", on top of the
 * inherited result fields, and carries them in a Parcel. Unlike the typed-list replies, writeList
 * stores each element together with its type. The Parcel constructor reads them back using each
 * model class's loader. The class offers only the Parcel constructor.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.Function;
import eu.dorrivik.service2.model.Relation;
import eu.dorrivik.service2.model.ContactRole;

import java.util.ArrayList;
import java.util.List;

public class GetObjectContactTextsResponse extends AppRestResult {

	@SerializedName("Fns")
	public List<Function> mFunctions = new ArrayList<Function>();

	@SerializedName("Rls")
	public List<Relation> mRelations = new ArrayList<Relation>();
	
	@SerializedName("Roles")
	public List<ContactRole> mRoles = new ArrayList<ContactRole>();
	

	public static final Parcelable.Creator<GetObjectContactTextsResponse> CREATOR = new Parcelable.Creator<GetObjectContactTextsResponse>() {
		@Override
		public GetObjectContactTextsResponse createFromParcel(Parcel source) {
			return new GetObjectContactTextsResponse(source);
		}

		@Override
		public GetObjectContactTextsResponse[] newArray(int size) {
			return new GetObjectContactTextsResponse[size];
		}
	};

	
	public GetObjectContactTextsResponse(Parcel source) {
		// The inherited result fields come first, then the three lists, matching writeToParcel.
		super(source);
		// A new list is made before each readList because readList appends to the list it is
		// given. As a result, a list written as null comes back empty, not null.
		mFunctions = new ArrayList<Function>();
		// The element class's loader lets readList find each element's creator when rebuilding the
		// stored values.
		source.readList(mFunctions, Function.class.getClassLoader());
		
		mRelations = new ArrayList<Relation>();
		source.readList(mRelations, Relation.class.getClassLoader());
		
		mRoles = new ArrayList<ContactRole>();
		source.readList(mRoles, ContactRole.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	public List<Function> getFunctions() {
		return mFunctions;
	}

	public List<Relation> getRelations() {
		return mRelations;
	}

	public List<ContactRole> getRoles() {
		return mRoles;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeList(mFunctions);
		dest.writeList(mRelations);
		dest.writeList(mRoles);
	}

}
