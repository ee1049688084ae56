/*
 * Moves contact lists between the remote service models and the local SQLite tables. Each save
 * method opens one DatabaseHolder and shares it among the list, membership and contact DAOs.
 * Inside a single transaction it wipes the stored lists, memberships and contacts, then inserts
 * the new ones, so an exception before the commit also rolls back the wipe. Lists get local ids 1,
 * 2, 3 in arrival order, and membership rows point at these ids rather than at the service's list
 * id. loadContactLists reads the tables back through the contactview join and rebuilds
 * ContactsList objects.
 */
package app.database.sync;

import android.content.Context;
import android.database.Cursor;

import app.database.Contact;
import app.database.ContactDao;
import app.database.ContactEmail;
import app.database.ContactListContactDao;
import app.database.ContactListDao;
import app.database.ContactListEntry;
import app.database.ContactListMemberRow;
import app.database.ContactListRow;
import app.database.ContactPhoneRow;
import app.database.ContactViewDao;
import app.database.DatabaseHolder;

import eu.dorrivik.service2.model.ContactList;
import eu.dorrivik.service2.model.ContactListContact;
import eu.dorrivik.service2.model.ContactListMember;
import eu.dorrivik.service2.model.ContactMember;
import eu.dorrivik.service2.model.ContactPhone;
import eu.dorrivik.service2.model.ContactsList;
import eu.dorrivik.service2.model.Email;
import eu.dorrivik.service2.response.GetObjectContactListsWithOptionsResponse;

import java.util.ArrayList;
import java.util.List;

public class ContactListSaver {

    public Context context;
    public DatabaseHolder database;
    /**
     * listIndex and seenContactIds are working state for saveContactLists and are reset at the
     * start of each call. The database and DAO fields are reassigned by each save method.
     */
    public int listIndex;
    public List<String> seenContactIds;
    public ContactListDao contactListDao;
    public ContactListContactDao contactListMemberDao;
    public ContactDao contactDao;

    public ContactListSaver(Context context) {
        super();

        this.context = context;
    }

    /**
     * Replaces all lists, memberships and contacts. The wipe and the inserts are one transaction, so
     * an exception while inserting, e.g. for null lists, keeps the stored tables as they were.
     */
    public void saveContactLists(List<ContactsList> lists) {

        // All three DAOs receive the same holder. Their writes therefore go through database.db
        // and fall inside the transaction begun below.
        database = new DatabaseHolder(context);
        contactListDao = new ContactListDao(context, database);
        contactListMemberDao = new ContactListContactDao(context, database);
        contactDao = new ContactDao(context, database);


        database.open();
        // The transaction starts before the deletes, so the wipe commits only together with the
        // inserts that follow.
        database.db.beginTransaction();
        try {
            // A null where clause deletes every row in the table.
            contactListDao.db.delete("contactlist", null, null);
            contactListMemberDao.db.delete("contactlist_contact", null, null);
            contactDao.deleteAll();

            listIndex = 0;
            seenContactIds = new ArrayList<String>();

            for (ContactsList list : lists) {
                ContactListRow writeList = new ContactListRow();
                // listIndex is incremented before use, so the first list gets contactListId 1 and
                // the second gets 2. The id depends on position, so it changes if the service
                // returns the lists in a different order.
                listIndex++;

                writeList.contactListId = listIndex;
                writeList.listId = list.getId();
                writeList.name = list.getName();
                writeList.rotation = String.valueOf(list.getRotateDays());

                for (ContactListContact listContact : list.getContactList()) {

                    ContactListEntry writeContactMember = new ContactListEntry();
                    writeContactMember.listId = listIndex;

                    Contact contact = new Contact();
                    ContactPhoneRow contactPhoneSms = new ContactPhoneRow();
                    ContactPhoneRow contactPhoneVoice = new ContactPhoneRow();

                    // A member counts as active when its id is "-1" or it is selected, and only
                    // active members get a membership row. Inactive members still add a contact
                    // row and phones, so they exist as contacts without belonging to the list.
                    Boolean active = false;
                    writeContactMember.contactId = listContact.getId();

                    contact.serverId = listContact.getId();
                    if ("-1".equals(listContact.getId()) || listContact.isSelected())
                        active = true;
                    contact.lastName = listContact.getLastName();
                    contact.firstName = listContact.getFirstName();
                    contact.email = listContact.getEmailAddress();

                    // The number text goes into description. serviceId is set only when the
                    // service supplied a phone id, and a phone without a serviceId is skipped
                    // further down.
                    contactPhoneSms.description = listContact.getPhoneSmsNumber();
                    if (listContact.getPhoneSmsId() != null)
                        contactPhoneSms.serviceId = String.valueOf(listContact.getPhoneSmsId());

                    contactPhoneVoice.description = listContact.getPhoneVoiceNumber();
                    if (listContact.getPhoneVoiceId() != null)
                        contactPhoneVoice.serviceId = String.valueOf(listContact.getPhoneVoiceId());

                    writeContactMember.order = listContact.getSort();

                    writeContactMember.isPush = listContact.isPush();
                    writeContactMember.isText = listContact.isSms();
                    writeContactMember.isVoice = listContact.isVoice();


                    // present records whether an earlier member, in any list during this call, had
                    // the same id. The contact row and its phones are written only on the first
                    // sighting. A contact shared by two lists therefore yields one contact row and
                    // one phone row per kind, but a membership row in each list where it is
                    // active. The lookup is a linear scan of seenContactIds.
                    boolean present = false;
                    // A member with a null id gets neither a contact row nor a membership row.
                    if (listContact.getId() != null) {

                        for (int i = 0; i < seenContactIds.size(); i++)
                            if (seenContactIds.get(i).equals(listContact.getId())) {
                                present = true;
                                break;
                            }

                        if (!present) {
                            seenContactIds.add(listContact.getId());
                            contactDao.insert(contact);
                        }
                        if (active != null && active == true)
                            contactListMemberDao.insert(writeContactMember);
                    }
                    // Phones are written once per contact, with its first appearance, like the
                    // contact row.
                    if (!present && contactPhoneSms.serviceId != null) {
                        contactPhoneSms.type = "sms";
                        contactPhoneSms.contactId = listContact.getId();
                        contactDao.insertPhone(contactPhoneSms);
                    }

                    if (!present && contactPhoneVoice.serviceId != null) {
                        contactPhoneVoice.type = "voice";
                        contactPhoneVoice.contactId = listContact.getId();
                        contactDao.insertPhone(contactPhoneVoice);
                    }
                }

                // The list row is inserted after its members. The order does not matter here
                // because it all happens in one transaction and the schema declares no foreign
                // keys.
                contactListDao.insert(writeList);
            }


            // This line is reached only when every delete and insert succeeded. If it is skipped,
            // endTransaction in the finally block rolls everything back and the old rows remain.
            // The holder is closed in both cases.
            database.db.setTransactionSuccessful();
        } finally {
            database.db.endTransaction();
            database.close();
        }


    }

    /**
     * Same wipe-and-insert transaction as saveContactLists. Here every member gets a membership row
     * whatever its flags, and contacts come from the separate getContacts list without
     * deduplication.
     */
    public void saveContactListsResponse(GetObjectContactListsWithOptionsResponse response) {

        database = new DatabaseHolder(context);
        contactListDao = new ContactListDao(context, database);
        contactListMemberDao = new ContactListContactDao(context, database);
        contactDao = new ContactDao(context, database);


        database.open();
        database.db.beginTransaction();
        try {
            contactListDao.db.delete("contactlist", null, null);
            contactListMemberDao.db.delete("contactlist_contact", null, null);
            contactDao.deleteAll();

            // i numbers lists from 1, just as listIndex does in saveContactLists.
            int i=0;

            for (ContactList contactList : response.getContactLists()) {
                i++;
                ContactListRow contactListRow = new ContactListRow();
                contactListRow.contactListId = i;
                contactListRow.name = contactList.getName();
                contactListRow.rotation = String.valueOf(contactList.getRotateDays());
                contactListRow.listId = String.valueOf(contactList.getId());

                // Unlike saveContactLists, this method inserts the list row before its members.
                contactListDao.insert(contactListRow);

                for(ContactListMember contactListMember : contactList.getContactList()) {
                    ContactListEntry contactListContact = new ContactListEntry();
                    contactListContact.listId = i;
                    // A null Boolean flag is stored as false, which avoids unboxing null into the
                    // entry's flag.
                    contactListContact.isPush = contactListMember.getPush() == null ? false:contactListMember.getPush();
                    contactListContact.contactId = contactListMember.getId();
                    contactListContact.isVoice = contactListMember.getVoice() == null ? false:contactListMember.getVoice();
                    contactListContact.order = contactListMember.getSort();
                    contactListContact.isText = contactListMember.getSms() == null ? false:contactListMember.getSms();

                    contactListMemberDao.insert(contactListContact);


                }
            }

            // Contacts come from response.getContacts, independently of the lists. A membership
            // whose contactId has no matching contact row disappears from contactview. A contact
            // listed twice is inserted twice.
            for(ContactMember contactMember : response.getContacts()) {
                Contact contact = new Contact();
                contact.lastName = contactMember.getLastName();
                contact.firstName = contactMember.getFirstName();
                contact.serverId = String.valueOf(contactMember.getId());

                // Phones and emails are inserted before their contact row, keyed by the string
                // form of the member's id. The phone type stays unset when the service gives no
                // type number.
                for(ContactPhone contactPhone : contactMember.getPhones() ) {
                    ContactPhoneRow contactPhoneRow = new ContactPhoneRow();
                    contactPhoneRow.dial = contactPhone.getDial();
                    contactPhoneRow.serviceId = contactPhone.getId();
                    contactPhoneRow.contactId = String.valueOf(contactMember.getId());
                    if (contactPhone.getPhoneTypeNumber() != null)
                        contactPhoneRow.type = contactPhone.getPhoneTypeNumber().toString();
                    contactPhoneRow.description = contactPhone.getDescription();

                    contactDao.insertPhone(contactPhoneRow);
                }

                for(Email email: contactMember.getEmails()) {
                    ContactEmail contactEmail = new ContactEmail();
                    contactEmail.email = email.getEmail();
                    contactEmail.description = email.getName();
                    contactEmail.serviceId = email.getId();
                    contactEmail.contactId = String.valueOf(contactMember.getId());
                    contactEmail.serviceId = email.getId();

                    contactDao.insertEmail(contactEmail);
                }

                contactDao.insert(contact);
            }

            database.db.setTransactionSuccessful();
        }

        finally {
            database.db.endTransaction();
            database.close();
        }
    }

    /**
     * The list and contact DAOs are created with only a context and closed right after their
     * getAll reads. The view DAO stays open across the whole loop and is closed at the end. No
     * transaction is used, so the reads are not made atomic against a concurrent save.
     */
    public ArrayList<ContactsList> loadContactLists() {
        ContactListDao contactListsDao = new ContactListDao(context);
        List<ContactListRow> contactLists = contactListsDao.getAll();
        contactListsDao.close();

        ContactDao contactDao = new ContactDao(context);
        List<Contact> contacts = contactDao.getAll();
        contactDao.close();

        ContactViewDao contactListMembersDao = new ContactViewDao(context);

        ArrayList<ContactsList> contactsLists = new ArrayList<ContactsList>();

        for (ContactListRow contactList : contactLists) {
            ContactsList currentList = new ContactsList();
            currentList.setId(contactList.listId);
            currentList.setName(contactList.name);
            currentList.setRotateDays(contactList.rotation);
            contactsLists.add(currentList);

            // sort holds the order of the last cursor row. It stays -1 when the list has no stored
            // members, so appended contacts then start at 0.
            int sort = -1;
            // The list whose service id is "-1" is rebuilt from its stored members plus every
            // other stored contact.
            boolean isMyList = "-1".equals(contactList.listId);

            Cursor c = contactListMembersDao.getByListId(contactList.contactListId);

            if (c.moveToFirst()) {
                do {
                    ContactListMemberRow item = ContactViewDao.fromCursor(c);
                    Contact x = item.contact;
                    ContactListEntry y = item.entry;

                    ContactListContact member = new ContactListContact();
                    member.setId(x.serverId);
                    member.setFirstName(x.firstName);
                    member.setLastName(x.lastName);
                    member.setPush(y.isPush);
                    member.setSms(y.isText);
                    member.setVoice(y.isVoice);
                    sort = y.order;
                    member.setSort(sort);
                    // Every stored membership is reported as selected. saveContactLists writes a
                    // membership row only for active members, so this round-trips its flag.
                    member.setSelected(true);
                    currentList.getContactList().add(member);

                    // The member's contact is removed from the in-memory contacts list so the pass
                    // below does not add it a second time. The break right after remove stops the
                    // for-each before it advances over the modified list, which would throw
                    // ConcurrentModificationException. The removal persists for any later list
                    // whose id is also "-1".
                    if (isMyList) {
                        for (Contact z : contacts)
                            if (z.serverId.equals(x.serverId)) {
                                contacts.remove(z);
                                break;
                            }
                    }

                } while (c.moveToNext());

            }
            // Example: the cursor returns members with order 0 and then 3, and two contacts were
            // not removed. Those two are appended with sort 4 and 5, selected false, and push, sms
            // and voice all false.
            if (isMyList) {
                for (Contact contact : contacts) {
                    sort++;

                    ContactListContact currentMember = new ContactListContact();
                    currentMember.setId(contact.serverId);
                    currentMember.setFirstName(contact.firstName);
                    currentMember.setLastName(contact.lastName);
                    currentMember.setPush(false);
                    currentMember.setSms(false);
                    currentMember.setVoice(false);
                    currentMember.setSort(sort);
                    currentMember.setSelected(false);
                    currentList.getContactList().add(currentMember);
                }

            }
            // The cursor is closed for each list, before the next list's query opens another one.
            c.close();
        }
        contactListMembersDao.close();

        return contactsLists;
    }

}
