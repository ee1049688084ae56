package app.core;

/**
 * Session data.
 */
public interface LoginSession {
    /**
     * Stores the user name, from a login or a registration.
     */
    void setUserName(String userName);
    void setShowRegisterHelp(boolean show);
    boolean isLoggedIn();
    String getServerUrl();

    /**
     * User name of the current session.
     */
    String getUserName();
}
