/*
 * Stand-in for the crash-reporting SDK's loaded settings (served by no registry):
 * SettingsController only holds and returns it.
 */
package app.settings.load;

public class SettingsData {
}
