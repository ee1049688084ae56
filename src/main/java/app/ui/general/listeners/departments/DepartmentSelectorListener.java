/*
 * Implements the empty DepartmentCallback and only keeps the DepartmentSelectorActivity it was
 * built with.
 */
package app.ui.general.listeners.departments;

import eu.quatelor.x_mobileapp.ui.general.departments.DepartmentSelectorActivity;

public class DepartmentSelectorListener implements DepartmentCallback {
    public final DepartmentSelectorActivity departmentSelectorActivity;

    public DepartmentSelectorListener(final DepartmentSelectorActivity departmentSelectorActivity) {
        this.departmentSelectorActivity = departmentSelectorActivity;
    }
}
