/*
 * Stand-in for the crash-reporting SDK's settings loader (served by no registry): only what
 * SettingsController calls.
 */
package io.fabric.sdk.android.services.settings;

public interface SettingsProvider {
    SettingsData loadSettings();

    SettingsData loadSettings(SettingsCacheBehavior cacheBehavior);
}
