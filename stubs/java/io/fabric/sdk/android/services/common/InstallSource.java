/*
 * Stand-in for the crash-reporting SDK's install source (served by no registry): only what
 * SettingsController calls.
 */
package io.fabric.sdk.android.services.common;

public enum InstallSource {
    DEVELOPER, APP_STORE;

    public static InstallSource fromPackage(String installerPackage) {
        return installerPackage == null || installerPackage.isEmpty() ? DEVELOPER : APP_STORE;
    }

    public int getId() {
        return ordinal();
    }
}
