/*
 * Plain data holder for a contact list's identifiers, name and rotation, with public fields that
 * callers set directly.
 */
package app.database;

import java.util.ArrayList;
import java.util.List;

/**
 * One contactlist row; its contacts list starts empty.
 */
public class ContactListRow {

    public String listId;
    public String name;
    public String rotation;
    public int contactListId;

    private List<Contact> contacts = new ArrayList<>();
}
