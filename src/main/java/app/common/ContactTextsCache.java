/*
 * Lazily created single instance whose contactTexts field is the one ContactTextsResult shared by
 * every caller of getInstance.
 */
package app.common;

import app.response.parcel.ContactTextsResult;

/**
 * One shared holder of the object's contact texts, created on first getInstance call.
 */
public class ContactTextsCache {
    private static final String TAG = ContactTextsCache.class.getSimpleName();

    public static ContactTextsCache instance;

    /**
     * Null until a caller assigns it, so readers must expect null.
     */
    public ContactTextsResult contactTexts;

    public static ContactTextsCache getInstance() {
        if (instance == null) {
            instance = new ContactTextsCache();
        }

        return instance;
    }
}
