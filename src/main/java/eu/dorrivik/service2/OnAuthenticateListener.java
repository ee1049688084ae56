/*
 * Two getters with no arguments; implementers choose where the values come from.
 */
package eu.dorrivik.service2;

/**
 * Supplies the credentials AppRestService uses for an automatic login.
 */
public interface OnAuthenticateListener {
    String getEmail();

    String getPassword();
}
