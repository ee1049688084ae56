/*
 * Stand-in for the crash-reporting SDK's settings cache mode (served by no registry): only what
 * SettingsController uses.
 */
package app.settings.load;

public enum SettingsCacheBehavior {
    SKIP_CACHE_LOOKUP
}
