/*
 * Plain data holder for one phone entry of a contact; all fields are public, and setDescription
 * only assigns its argument.
 */
package app.database;

/**
 * One contact_phones row; a null prio is not written.
 */
public class ContactPhoneRow {

    public String contactId;
    public String serviceId;
    public String type;
    public String dial;
    public Integer prio;
    public String description;

    public void setDescription(String description) {
        this.description = description;
    }
}
