/*
 * String constants naming server error identifiers, grouped in comments by the HTTP status each
 * comes with; the class holds no state or logic.
 */
package eu.dorrivik.service2;

/**
 * Only static constants, so nothing needs an instance.
 */
public class ErrorCodes {


    // HTTP 401
    // - when user or password is invalid
    public static final String ERROR_401_USER_OR_PASS_INVALID = "UsernameOrPasswordNotValid";
    // - when password not allowed at the moment
    public static final String ERROR_401_PASS_NOT_ALLOWED = "PasswordNotAllowed";
    // - when needs to login again
    public static final String ERROR_401_LOGIN_AGAIN = "LoginAgain";
    // - when user is locked
    public static final String ERROR_401_USER_LOCKED = "UserLocked";
    // - when user is not allowed at the moment
    public static final String ERROR_401_USER_NOT_ALLOWED = "UserNotAllowed";

    // HTTP 403
    // - when there's no credentials
    public static final String ERROR_403_WANT_CREDENTIALS = "WantCredentials";
    // - when there's request to register again
    public static final String ERROR_403_REGISTER_AGAIN = "RegisterAgain";
    // - when cookie expired
    public static final String ERROR_403_COOKIE_EXPIRED = "CookieExpired";
    // - no authorisation
    public static final String ERROR_403_NO_AUTHORIZATION = "NoAuthorization";
    // - captcha required
    public static final String ERROR_403_CAPTCHA_REQUIRED = "CaptchaRequired";
    /**
     * Belongs to the HTTP 403 group like the entries above it.
     */
    public static final String ERROR_403_RESET_PASSWORD_AGAIN = "ResetPasswordAgainInfo";

    // HTTP 408
    // - time out
    public static final String ERROR_408_TIME_OUT = "TimeOut";

    // HTTP 410
    // - no connection error
    public static final String ERROR_410_NO_CONNECTION = "NoConnectionError";

}
