/*
 * Carries a list of contact lists with the base status through a Parcel, writing base fields then
 * the list and reading them in the same order.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.model.ContactsList;
import eu.dorrivik.service2.response.AppRestBaseResult;

import java.util.ArrayList;

public class ContactsListResult extends AppRestBaseResult {
    public ArrayList<ContactsList> contactsLists = new ArrayList<>();


    public ContactsListResult(int statusCode, String repMessage) {
        super(statusCode, repMessage);
    }

    public ContactsListResult(int code, Throwable t) {
        super(code, t);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes the size then each element; an empty list reads back empty, a null one as null.
        dest.writeTypedList(this.contactsLists);
    }

    public ContactsListResult(Parcel in, ContactsListResultCreator creator) {
        super(in);
        // ContactsList.CREATOR builds each element.
        this.contactsLists = in.createTypedArrayList(ContactsList.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ContactsListResult> CREATOR = new ContactsListResultCreator();
}
