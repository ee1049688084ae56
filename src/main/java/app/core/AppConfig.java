/*
 * Holds the app's feature switches and settings as overridable methods. Getters that return a
 * constant are defaults, getters that throw NullPointerException must be supplied by a subclass
 * such as ClientAppConfig, and the void hooks do nothing. The only real logic is in setServerUrl
 * and setAppType. They write into the endpoint from getEndpoint() and rebuild the shared
 * AppRestService configuration from it, keeping the previous configuration when the new one is
 * rejected. Because they call getEndpoint(), they only work on a subclass that supplies an
 * endpoint.
 */
package app.core;

import app.common.ContactCategory;
import app.common.ObjectRecord;
import app.model.sort.SortOrder;
import eu.dorrivik.service2.AppRestConfig;
import eu.dorrivik.service2.AppRestService;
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
     * Every member here that throws NullPointerException must be overridden before it is called;
     * ClientAppConfig overrides all of them.
     */
    public Endpoint getEndpoint() { throw null; }
    public String getServerUrl() { throw null; }
    public String getAppType() { throw null; }

    /**
     * ClientAppConfig overrides none of the members that return a constant, so these defaults are
     * the values the client app runs with.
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

    public SortOrder getSortOrder() { throw null; }
    public ContactCategory getUserRole() { throw null; }
    /**
     * Returns a new empty array on each call, so by default no column is hidden.
     */
    public int[] getHiddenColumnIndexes() { return new int[0]; }

    public List<ObjectRecord> filterItems(List<ObjectRecord> items) { throw null; };

    /**
     * Both setters ignore their argument, so nothing about the last user is stored unless a
     * subclass overrides them.
     */
    public void setLastUser(String username) {};
    public void setLastPassword(String password) {};

    /**
     * A server URL or app type on the login screen that differs from the endpoint's replaces it, and
     * the REST service is bound to it at once (with a new session). A URL that is not a usable base
     * URL yet (still being typed) keeps the service on the previous one.
     */
    public boolean isServerConfigurable() { return true; }
    /**
     * Example: with the endpoint at URL A, setServerUrl(A) does nothing, while setServerUrl(B)
     * writes B and rebinds. A null argument throws NullPointerException from equals. A null
     * ServerURL on the endpoint counts as different.
     */
    public void setServerUrl(String serverUrl) {
        if (!serverUrl.equals(getEndpoint().ServerURL)) {
            // The endpoint is written before binding and is not reverted when binding fails. It
            // can therefore hold a URL the service is not using until a usable one is set.
            getEndpoint().ServerURL = serverUrl;
            bindService();
        }
    }
    /**
     * Same rule as setServerUrl; either change rebuilds the configuration from both current
     * endpoint fields.
     */
    public void setAppType(String appType) {
        if (!appType.equals(getEndpoint().AppType)) {
            getEndpoint().AppType = appType;
            bindService();
        }
    }
    /**
     * Runs only when a setter saw an actual change, so setting the same value again never rebuilds
     * the configuration.
     */
    private void bindService() {
        // The active configuration is read first because it supplies the kept settings and is the
        // one restored on failure.
        AppRestConfig current = AppRestService.getConfig();
        // Only the URL and the app type come from the endpoint; auto-login and certificate
        // acceptance carry over from the active configuration.
        AppRestConfig config = new AppRestConfig(getEndpoint().ServerURL, getEndpoint().AppType,
                current.isAutoLogin(), current.isAcceptAllCertificates());
        // Headers are copied after construction, so the extra headers on the active configuration
        // survive the rebinding.
        config.getHeaders().putAll(current.getHeaders());
        try {
            // If setConfig throws IllegalArgumentException, the catch sets the previous
            // configuration again, so the service stays on the old server.
            AppRestService.setConfig(null, config);
        } catch (IllegalArgumentException e) {
            AppRestService.setConfig(null, current);
        }
    }

    /**
     * Object list and details.
     */
    public ContactCategory getAlarmType() { throw null; }
    public boolean isGroupHeaderEnabled() { return true; }
    public boolean isClientZonesEnabled() { return true; }
    public boolean isContactsOverviewEnabled() { return true; }
    public boolean isOldStyleContacts() { return false; }
    public String getArcPhoneNumber() { throw null; }
    public boolean isSecurityQuestionEnabled() { return true; }
    public boolean hasSettings() { return true; }

    /**
     * Contacts, contact lists and absences.
     */
    public boolean allowsMultipleHolidays() { return true; }
    public boolean canAddContactLists() { return false; }
    public boolean canEdit() { return true; }
    public boolean canEditContacts() { return true; }
    /**
     * An empty array, so no contact list ids are configured by default.
     */
    public int[] getContactListIds() { return new int[0]; }
    public boolean hasContactAccess() { return true; }
    public boolean hasContactListAccess() { return true; }
    public boolean hasPhoneAccess() { return true; }
    public boolean hasPushAccess() { return true; }
    public boolean hasWriteAccess() { return true; }
    /**
     * isActive, isOnline, isReady and isSessionValid are constants here, so in this class they do
     * not report any real connection or session state.
     */
    public boolean isActive() { return true; }
    public boolean isClient() { return true; }
    public boolean isContactRemovable() { return true; }
    public boolean isOnline() { return true; }
    public boolean isPhoneEnabled() { return true; }
    public boolean isPhoneListEnabled() { return true; }
    public boolean isReady() { return true; }
    public boolean isSessionValid() { return true; }
    public boolean showPhoneNumbers() { return true; }
    public boolean useContactDetailTabs() { return true; }

    /**
     * Switches whose screens show or hide their views by themselves; the answers only mirror that.
     */
    public boolean canAdd() { return false; }
    public boolean canCreateContacts() { return false; }
    public boolean canEditDetails() { return false; }
    public boolean hasSecurityQuestion() { return true; }
    public boolean isDemoEnabled() { return true; }
    public boolean isEmailEnabled() { return false; }
    public boolean isExtendTestEnabled() { return true; }
    public boolean isInTestBarEnabled() { return true; }
    public boolean isInviteEnabled() { return false; }
    public boolean isResetPasswordEnabled() { return true; }
    public boolean isSetTestEnabled() { return true; }
    public boolean isTestTimeSelectorAvailable() { return true; }
    public boolean isZoneTestButtonVisible() { return false; }
    public boolean isZoneTestEnabled() { return true; }
    /**
     * No flavor by default; callers get null unless a subclass overrides this.
     */
    public String getFlavor() { return null; }

    /**
     * Hooks the screens call at fixed points; nothing to do for this app.
     */
    public void activate() {}
    public void checkSortOrder() {}
    public void clearErrors() {}
    public void clearSearch() {}
    public void createHairline() {}
    public void enableEditing() {}
    public void ensureLoaded() {}
    public void hideExitButton() {}
    public void initToolbar() {}
    public void initViews() {}
    public void loadContactCategory() {}
    public void notifyScreenShown() {}
    public void onAlarmSelected() {}
    public void onAppForeground() {}
    public void onDepartmentSelectorOpened() {}
    public void onGcmRegistered() {}
    public void onSettingsOpened() {}
    public void prepareAddress() {}
    public void prepareCredentialField() {}
    public void prepareFunctions() {}
    public void prepareImage() {}
    public void prepareMethods() {}
    public void prepareOptionsMenu() {}
    public void prepareReference() {}
    public void prepareTerms() {}
    public void prepareTransmitters() {}
    public void promptSecurityKey() {}
    public void refresh() {}
    public void refreshMenu() {}
    public void refreshSession() {}
    public void reload() {}
    public void resetAlarms() {}
    public void resetSwitches() {}
    public void restoreSession() {}
    public void setSingleObjectMode() {}
    public void showContainers() {}
    public void showFeatureDenied() {}
    public void showPhoneFields() {}
    public void startCall() {}
    public void touch() {}
    public void updateSearchResults() {}
    public void useSurnameToLastname() {}
}
