/*
 * Parcelable with no state: writeToParcel writes nothing and the Parcel constructor reads nothing.
 * The parcel therefore holds no data of its own for an Option, and each one comes back as a fresh
 * empty instance.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An entry of an overview's "Options" list. Nothing reads its content, so it carries no fields.
 */
public class Option implements Parcelable {

    public Option() {

    }

    public Option(Parcel input) {
    }

    public static final Parcelable.Creator<Option> CREATOR = new Parcelable.Creator<Option>() {
        @Override
        public Option createFromParcel(Parcel input) {
            return new Option(input);
        }

        @Override
        public Option[] newArray(int size) {
            return new Option[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel output, int flags) {
    }
}
