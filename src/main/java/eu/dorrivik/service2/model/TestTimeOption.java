/*
 * Plain data holder for one selectable time option, filled from JSON by Gson under the keys named
 * in its annotations and passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must keep the same field order (int, string, byte), because Parcel reads by
 * position, not by name.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TestTimeOption implements Parcelable {

    @SerializedName("TimeValue")
    public int mTimeValue;

    @SerializedName("DisplayText")
    public String mDisplayText;

    @SerializedName("IsDefault")
    public boolean mIsDefault;

    public TestTimeOption() {

    }

    public TestTimeOption(Parcel in) {
        mTimeValue = in.readInt();
        mDisplayText = in.readString();
        // Parcel has no boolean slot used here, so the flag travels as a byte: writeToParcel
        // writes 1 or 0, and any nonzero byte reads back as true.
        mIsDefault = in.readByte() != 0;
    }

    public static final Creator<TestTimeOption> CREATOR = new Creator<TestTimeOption>() {
        @Override
        public TestTimeOption createFromParcel(Parcel in) {
            return new TestTimeOption(in);
        }

        @Override
        public TestTimeOption[] newArray(int size) {
            return new TestTimeOption[size];
        }
    };

    public String getDisplayText() {
        return mDisplayText;
    }

    public int getTimeValue() {
        return mTimeValue;
    }

    public boolean isDefault() {
        return mIsDefault;
    }

    public void setDefault(boolean aDefault) {
        mIsDefault = aDefault;
    }

    public void setDisplayText(String displayText) {
        mDisplayText = displayText;
    }

    public void setTimeValue(int timeValue) {
        mTimeValue = timeValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mTimeValue);
        dest.writeString(mDisplayText);
        dest.writeByte((byte) (mIsDefault ? 1 : 0));
    }

    @Override
    public String toString() {
        return mDisplayText;
    }
}
