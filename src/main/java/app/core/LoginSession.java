package app.core;

/**
 * Session data.
 */
public interface LoginSession {
    /**
     * Stores the token received on registration.
     */
    void setToken(String register_token);
    void setLoggedIn(boolean loggedIn);
    boolean isLoggedIn();
    String getSessionId();

    /**
     * User name of the current session.
     */
    String getUserName();
}
