/*
 * Holds one contact and carries it between Android components as a Parcelable.
 */
package app.database;

import android.os.Parcel;
import android.os.Parcelable;

public class Contact implements Parcelable {

    public long id;
    public String serverId;
    public String firstName;
    public String lastName;
    public String email;
    public boolean modified;

    /**
     * For example, "Ann" and "Lee" give "Ann Lee", only "Ann" gives "Ann " with a trailing space,
     * and neither gives "".
     */
    public String getDisplayName() {
        return (firstName != null && !firstName.isEmpty() ? firstName + " " : "")
                + (lastName != null && !lastName.isEmpty() ? lastName : "");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.serverId);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.email);
        // modified travels as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.modified ? (byte) 1 : (byte) 0);
    }

    public Contact() {
    }

    public Contact(Parcel in) {
        this.id = in.readLong();
        this.serverId = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.email = in.readString();
        this.modified = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Contact> CREATOR = new ContactCreator();
}
