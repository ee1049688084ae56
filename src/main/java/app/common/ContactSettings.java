/*
 * Plain mutable holder for contact display, filtering and sorting options, with a copy constructor
 * and an empty constructor.
 */
package app.common;

public class ContactSettings {
    public boolean notify;
    public boolean showMobile;
    public String filterText;
    public boolean sortByName;
    public String sortKey;
    public int sortOrder;
    public int limit;
    public boolean active;
    public boolean visible;
    public String title;
    public String subtitle;

    public boolean showPhone;
    public boolean showEmail;
    public boolean showAddress;
    public String label;

    // label and notify are not copied
    public ContactSettings(ContactSettings other) {
        // In a copy, notify is always false and label is always null, whatever values the source
        // holds.
        this.title = other.title;
        this.subtitle = other.subtitle;
        this.showPhone = other.showPhone;
        this.showEmail = other.showEmail;
        this.showAddress = other.showAddress;
        this.showMobile = other.showMobile;
        this.filterText = other.filterText;
        this.sortByName = other.sortByName;
        this.sortKey = other.sortKey;
        this.sortOrder = other.sortOrder;
        this.limit = other.limit;
        this.active = other.active;
        this.visible = other.visible;
    }

    public ContactSettings() {
    }
}
