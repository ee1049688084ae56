/*
 * Holds one contact's place in a contact list: its order, its push, text and voice flags, and a
 * modified flag.
 */
package app.database;

public class ContactListEntry {

    public long id;
    public int listId;
    public int order;
    public String contactId;
    public boolean isPush;
    public boolean isText;
    public boolean isVoice;
    public boolean listModified;

    public void setListModified(boolean modified) {
        listModified = modified;
    }
}
