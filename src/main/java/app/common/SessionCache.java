package app.common;

import app.response.parcel.ContactTextsResult;

/**
 * One shared session holder, created on first getInstance call.
 */
public class SessionCache {
    private static final String TAG = SessionCache.class.getSimpleName();

    public static SessionCache instance;

    public ContactTextsResult session;

    public static SessionCache getInstance() {
        if (instance == null) {
            instance = new SessionCache();
        }

        return instance;
    }
}
