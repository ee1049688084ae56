/*
 * Keeps the latest contact-list response in a singleton created on first use, and looks up a
 * single contact in it by id.
 */
package app.common;

import eu.dorrivik.service2.model.ContactMember;
import eu.dorrivik.service2.response.GetObjectContactListsWithOptionsResponse;

public class ContactListCache {
    private static final String TAG = ContactListCache.class.getSimpleName();

    public static ContactListCache instance;

    public GetObjectContactListsWithOptionsResponse contactListResponse;

    public static ContactListCache getInstance() {
        if (instance == null) {
            instance = new ContactListCache();
        }

        return instance;
    }

    /**
     * Scans the cached response's contacts in order and returns the first whose id matches,
     * ignoring case, or null if none match. contactListResponse must be set before this is called.
     */
    public static ContactMember findContactById(String contactId) {
        ContactMember result = null;

        for (ContactMember contactMember : getInstance().contactListResponse.getContacts()) {
            if (contactMember.getId().equalsIgnoreCase(contactId)) {
                result = contactMember;
                break;
            }
        }

        return result;
    }

}
