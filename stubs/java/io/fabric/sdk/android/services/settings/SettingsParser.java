/*
 * Stand-in for the crash-reporting SDK's settings JSON parser (served by no registry):
 * SettingsController only creates it.
 */
package io.fabric.sdk.android.services.settings;

public class SettingsParser {
}
