/*
 * Reports whether an object is in test mode, with its id, name and a CLASS_NUMBER category taken
 * from the JSON key CN. For parcelling, the category travels as its enum ordinal, with -1 for
 * null, and the test flag as a single byte. The Parcel constructor reads these in the same order
 * writeToParcel writes them.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ObjectTestState implements Parcelable
{
    public static final Creator<ObjectTestState> CREATOR = new Creator<ObjectTestState>()
    {
        @Override
        public ObjectTestState createFromParcel(Parcel source)
        {
            return new ObjectTestState(source);
        }

        @Override
        public ObjectTestState[] newArray(int size)
        {
            return new ObjectTestState[size];
        }
    };

    @SerializedName("Id")
    public String mId;
    @SerializedName("Name")
    public String mName;
    @SerializedName("CN")
    public CLASS_NUMBER mClassNumber;
    @SerializedName("InTest")
    public boolean mInTest;

    public ObjectTestState()
    {
    }

    public ObjectTestState(Parcel in)
    {
        mId = in.readString();
        mName = in.readString();
        // -1 marks a missing class number
        int tmpMClassNumber = in.readInt();
        // Uses the ordinal, not the id field: FIRE is stored as 3 even though its id is 4.
        mClassNumber = tmpMClassNumber == -1 ? null : CLASS_NUMBER.values()[tmpMClassNumber];
        mInTest = in.readByte() != 0;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public CLASS_NUMBER getClassNumber()
    {
        return mClassNumber;
    }

    public String getId()
    {
        return mId;
    }

    public String getName()
    {
        return mName;
    }

    public boolean isInTest()
    {
        return mInTest;
    }

    public void setClassNumber(CLASS_NUMBER classNumber)
    {
        mClassNumber = classNumber;
    }

    public void setId(String id)
    {
        mId = id;
    }

    public void setInTest(boolean inTest)
    {
        mInTest = inTest;
    }

    public void setName(String name)
    {
        mName = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(mId);
        dest.writeString(mName);
        // Writes the ordinal, so CENTRAL_POST becomes 0 and SERVICE becomes 6, one below their
        // ids.
        dest.writeInt(mClassNumber == null ? -1 : mClassNumber.ordinal());
        // 1 for true and 0 for false; the reader treats any non-zero byte as true.
        dest.writeByte((byte) (mInTest ? 1 : 0));
    }

    /**
     * Each constant carries a numeric id from 1 to 7, one above its ordinal; getValue returns that
     * id, which the parcel code in this class does not use.
     */
    public enum CLASS_NUMBER
    {
        CENTRAL_POST(0x01),
        BURGLARY(0x02),
        HOLDUP(0x03),
        FIRE(0x04),
        TECHNICAL(0x05),
        MEDICAL(0x06),
        SERVICE(0x07);

        public final int id;

        private CLASS_NUMBER(int id)
        {
            this.id = id;
        }

        public int getValue()
        {
            return id;
        }
    }
}
