/*
 * Plain data holder with two public fields and no behaviour.
 */
package app.database;

/**
 * A list entry paired with the contact it refers to.
 */
public class ContactListMemberRow {

    public ContactListEntry entry;
    public Contact contact;

}
