/*
 * Builds a request for one person's holiday entries, made up of a person id, an action and a list
 * of HolidayInfo. These sit on top of the auth fields and reference inherited from BaseRequest.
 * writeToParcel writes the inherited auth type, auth ref and reference itself rather than calling
 * super. Because of that, super(in) in the Parcel constructor must consume exactly those three
 * strings, in that order, before the person id is read.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Contants;
import eu.dorrivik.service2.model.HolidayInfo;

import java.util.ArrayList;
import java.util.List;

public class SetObjectContactHolidayInfosRequest extends BaseRequest {

    @SerializedName("PersonId")
    public String mPersonId;

    @SerializedName("Action")
    public Contants.ACTION mAction;

    @SerializedName("HolidayInfos")
    public List<HolidayInfo> mHolidayList = new ArrayList<>();

    public SetObjectContactHolidayInfosRequest() {
    }

    public SetObjectContactHolidayInfosRequest(Parcel in) {
        super(in);
        mPersonId = in.readString();
        int tmpAction = in.readInt();
        this.mAction = tmpAction == -1 ? null : Contants.ACTION.values()[tmpAction];
        // readList appends to the list it is given, so a fresh empty list is supplied, and
        // elements are rebuilt using HolidayInfo's class loader.
        mHolidayList = new ArrayList<>();
        in.readList(mHolidayList, HolidayInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAuthType);
        dest.writeString(mAuthRef);
        dest.writeString(mReference);
        dest.writeString(mPersonId);
        // Stores the action as its ACTION ordinal, or -1 for null, matching the decode in the
        // Parcel constructor.
        dest.writeInt(mAction == null ? -1 : mAction.ordinal());
        // writeList writes each element through Parcel.writeValue, so every entry must be a type
        // that writeValue supports.
        dest.writeList(mHolidayList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SetObjectContactHolidayInfosRequest> CREATOR = new Parcelable.Creator<SetObjectContactHolidayInfosRequest>() {
        @Override
        public SetObjectContactHolidayInfosRequest createFromParcel(Parcel in) {
            return new SetObjectContactHolidayInfosRequest(in);
        }

        @Override
        public SetObjectContactHolidayInfosRequest[] newArray(int size) {
            return new SetObjectContactHolidayInfosRequest[size];
        }
    };

    public Contants.ACTION getAction() {
        return mAction;
    }

    public List<HolidayInfo> getHolidayList() {
        return mHolidayList;
    }

    public String getPersonId() {
        return mPersonId;
    }

    public void setAction(Contants.ACTION action) {
        this.mAction = action;
    }

    public void setHolidayList(List<HolidayInfo> holidayList) {
        this.mHolidayList = holidayList;
    }

    public void setPersonId(String personId) {
        this.mPersonId = personId;
    }
}
