package app.core;

import app.common.ContactCategory;
import app.common.ObjectRecord;
import app.model.sort.SortOrder;
import eu.quatelor.x_mobileapp.model.endpoints.Endpoint;

import java.util.List;

/**
 * Default application configuration.
 */
public class AppConfig {

    static {
        SortOrder sortOrder = SortOrder.DefaultNewOnTop;
    }

    /**
     * Getters whose body is throw null have no default and throw NullPointerException here. A
     * subclass must override each one it lets callers reach.
     */
    public Endpoint getEndpoint() { throw null; }
    public String getServerUrl() { throw null; }
    public String getAppType() { throw null; }

    /**
     * Fixed defaults; a subclass overrides only the flags that differ for its app.
     */
    public boolean isCrashReportingEnabled() { return false; }
    public boolean isAutoLogin() { return false; }
    public boolean isContactsVisible() { throw null; }
    public boolean isAutoSave() { return true; }
    public boolean isOvertimeVisible() { throw null; }
    public boolean isSyncOnStart() { return true; }
    public boolean isFavoritesEnabled() { return false; }
    public boolean isSwipeEnabled() { throw null; }
    public boolean isPhoneLoginAllowed() { return false; }
    public boolean isEmailLoginAllowed() { return false; }
    public boolean isAlarmsVisible() { throw null; }
    public boolean isSyncEnabled() { return false; }
    public boolean isBackgroundSync() { return true; }
    public boolean isLogLinesVisible() { throw null; }
    public boolean isCaptchaRequired() { throw null; }
    public boolean isRegistrationAllowed() { throw null; }
    public boolean isFilterVisible() { return false; }
    public boolean isSearchEnabled() { return false; }
    public boolean isSearchVisible() { return true; }
    public boolean isAdvancedMode() { return false; }
    public boolean isAdminMode() { throw null; }
    public boolean isLocationEnabled() { return false; }
    public boolean isRefreshOnResume() { return true; }
    public boolean isReadOnly() { throw null; }
    public boolean isTutorialShown() { return false; }
    public boolean isDebugMode() { return false; }

    public boolean isFullListVisible() { return false; }
    public boolean isNotificationsEnabled() { return true; }
    public boolean isSoundEnabled() { return true; }
    public boolean isVibrateEnabled() { return true; }
    public boolean isRememberMe() { return true; }
    public boolean isHistoryEnabled() { return false; }
    public boolean isLogoutOnExit() { return true; }
    public boolean isHeaderHidden() { return false; }
    public boolean isGridLayout() { return true; }
    public boolean isCompactMode() { return false; }

    public boolean isGuestAllowed() { return false; }
    public String getCustomerCode() { throw null; }
    public boolean isTouchIdEnabled() { return false; }
    public boolean isLanguageSelectable() { return true; }
    public boolean isAnalyticsEnabled() { return false; }
    public boolean isMultiSelectEnabled() { return false; }
    public boolean isSingleSignOn() { throw null; }
    public boolean isContactMemberVisible() { return false; }

    public boolean isPushEnabled() { return true; }
    public boolean isHelpEnabled() { return true; }
    public boolean isWidgetEnabled() { return true; }
    public boolean isUpdateCheckEnabled() { return false; }

    public boolean isSortDescending() { return true;}
    public boolean isSortedByName() {return true; }
    public boolean isTestStateHidden() { return false; }
    public boolean isChangePasswordAllowed() { return false; }
    public boolean isAlertManagementEnabled() { return false; }
    public boolean isExportAllowed() { return false; }

    public boolean isBiometricEnabled() { return false; }
    public boolean isOfflineCache() { return true; }
    public boolean isMaintenanceMode() { throw null; }

    /**
     * Neither sort order nor user role has a default; both must come from the subclass.
     */
    public SortOrder getSortOrder() { throw null; }
    public ContactCategory getUserRole() { throw null; }
    /**
     * An empty array, never null, so callers can loop over it without a check.
     */
    public int[] getHiddenColumnIndexes() { return new int[0]; }

    /**
     * The input list is not filtered here; only a subclass defines which records are kept and in
     * what order.
     */
    public List<ObjectRecord> filterItems(List<ObjectRecord> items) { throw null; };

    /**
     * No-op by default, so the last user name and password are not kept unless a subclass stores
     * them.
     */
    public void setLastUser(String username) {};
    public void setLastPassword(String password) {};
}
