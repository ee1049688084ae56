/*
 * Carries a list of postal codes with the base result's status through a Parcel, base fields
 * first, then the list, read back in the same order.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.model.PostalCode;
import eu.dorrivik.service2.response.AppRestBaseResult;

import java.util.ArrayList;
import java.util.List;

public class PostalCodeResult extends AppRestBaseResult {
    public List<PostalCode> postalCodes = new ArrayList<>();

    public PostalCodeResult(int statusCode, String repMessage) {
        super(statusCode, repMessage);
    }

    public PostalCodeResult(int code, Throwable t) {
        super(code, t);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes the count then each code; null reads back as null, empty as empty.
        dest.writeTypedList(this.postalCodes);
    }

    public PostalCodeResult(Parcel in, PostalCodeResultCreator creator) {
        super(in);
        // Replaces the default empty list with the parcelled one.
        this.postalCodes = in.createTypedArrayList(PostalCode.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PostalCodeResult> CREATOR = new PostalCodeResultCreator();
}
