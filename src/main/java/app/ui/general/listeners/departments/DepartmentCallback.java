/*
 * Declares a callback type that has no methods.
 */
package app.ui.general.listeners.departments;

public interface DepartmentCallback {
}
