/*
 * Stand-in for the crash-reporting SDK's settings loader (served by no registry): only what
 * SettingsController calls.
 */
package app.settings.load;

public interface SettingsProvider {
    SettingsData loadSettings();

    SettingsData loadSettings(SettingsCacheBehavior cacheBehavior);
}
