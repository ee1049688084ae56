/*
 * Stand-in for the crash-reporting SDK's settings cache mode (served by no registry): only what
 * SettingsController uses.
 */
package io.fabric.sdk.android.services.settings;

public enum SettingsCacheBehavior {
    SKIP_CACHE_LOOKUP
}
