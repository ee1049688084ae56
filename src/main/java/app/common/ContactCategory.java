/*
 * A fixed set of four contact categories, with no state beyond the constant itself.
 */
package app.common;

public enum ContactCategory {
    CLIENT,
    INSTALLER,
    ALL,
    SAS;

    private ContactCategory() {
    }
}
