/*
 * Request body holding one invitation token, serialized by Gson as InvitationToken and Parcelable
 * so it can be passed between components. The parcel holds just that one string, written by
 * writeToParcel and read back by the Parcel constructor. CREATOR is declared before the field,
 * which is harmless since static and instance initialization are separate.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AddInvitedObjectContactMemberRequest implements Parcelable {

    public static final Creator<AddInvitedObjectContactMemberRequest> CREATOR = new Creator<AddInvitedObjectContactMemberRequest>() {
        @Override
        public AddInvitedObjectContactMemberRequest createFromParcel(Parcel in) {
            return new AddInvitedObjectContactMemberRequest(in);
        }

        @Override
        public AddInvitedObjectContactMemberRequest[] newArray(int size) {
            return new AddInvitedObjectContactMemberRequest[size];
        }
    };

    @SerializedName("InvitationToken")
    public String mInvitationToken;

    public AddInvitedObjectContactMemberRequest() {

    }

    public AddInvitedObjectContactMemberRequest(Parcel in) {
        mInvitationToken = in.readString();
    }

    public String getInvitationToken() {
        return mInvitationToken;
    }

    public void setInvitationToken(String invitationToken) {
        mInvitationToken = invitationToken;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mInvitationToken);
    }

}
