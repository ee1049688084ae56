/*
 * Holds one contact email row, as ContactDao.insertEmail writes it.
 */
package app.database;

public class ContactEmail {
    public String contactId;
    public String email;
    public String description;
    public String serviceId;
}
