/*
 * Stand-in for the crash-reporting SDK's loaded settings (served by no registry):
 * SettingsController only holds and returns it.
 */
package io.fabric.sdk.android.services.settings;

public class SettingsData {
}
