/*
 * Describes an object's current state: id, name, state text, start and end times, a StateType and
 * a state class string, all keyed for Gson. The Parcelable form stores the StateType as its
 * ordinal in an int, with a sentinel for null, so writer and reader must use the same order of
 * enum constants. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ObjectState implements Parcelable
{
    public static final Creator<ObjectState> CREATOR = new Creator<ObjectState>()
    {
        @Override
        public ObjectState createFromParcel(Parcel source)
        {
            return new ObjectState(source);
        }

        @Override
        public ObjectState[] newArray(int size)
        {
            return new ObjectState[size];
        }
    };

    @SerializedName("Id")
    public String mId;
    @SerializedName("Name")
    public String mName;
    @SerializedName("State")
    public String mState;
    @SerializedName("StartTime")
    public long mStartTime;
    @SerializedName("EndTime")
    public long mEndTime;
    @SerializedName("StateType")
    public StateType mStateType;
    @SerializedName("StateClass")
    public String mStateClass;

    public ObjectState()
    {
    }

    public ObjectState(Parcel in)
    {
        mId = in.readString();
        mName = in.readString();
        mState = in.readString();
        mStartTime = in.readLong();
        mEndTime = in.readLong();
        // -1 marks a missing state type
        int tmpMStateType = in.readInt();
        // Maps the stored ordinal back through values(), e.g. 2 gives CLOSED; an int outside 0 to
        // 3 other than -1 would throw ArrayIndexOutOfBoundsException.
        mStateType = tmpMStateType == -1 ? null : StateType.values()[tmpMStateType];
        mStateClass = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public long getEndTime()
    {
        return mEndTime;
    }

    public String getId()
    {
        return mId;
    }

    public String getName()
    {
        return mName;
    }

    public long getStartTime()
    {
        return mStartTime;
    }

    public String getState()
    {
        return mState;
    }

    public String getStateClass()
    {
        return mStateClass;
    }

    public StateType getStateType()
    {
        return mStateType;
    }

    public void setEndTime(long endTime)
    {
        mEndTime = endTime;
    }

    public void setId(String id)
    {
        mId = id;
    }

    public void setName(String name)
    {
        mName = name;
    }

    public void setStartTime(long startTime)
    {
        mStartTime = startTime;
    }

    public void setState(String state)
    {
        mState = state;
    }

    public void setStateClass(String stateClass)
    {
        mStateClass = stateClass;
    }

    public void setStateType(StateType stateType)
    {
        mStateType = stateType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeString(mState);
        dest.writeLong(mStartTime);
        dest.writeLong(mEndTime);
        // Writes the constant's position, e.g. TEST as 3, so adding or reordering constants
        // changes the numbers on both sides.
        dest.writeInt(mStateType == null ? -1 : mStateType.ordinal());
        dest.writeString(mStateClass);
    }

    public enum StateType
    {
        @SerializedName("alarm")
        ALARM,
        @SerializedName("open")
        OPEN,
        @SerializedName("closed")
        CLOSED,
        @SerializedName("test")
        TEST,
    }
}
