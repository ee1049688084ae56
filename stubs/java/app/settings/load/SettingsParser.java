/*
 * Stand-in for the crash-reporting SDK's settings JSON parser (served by no registry):
 * SettingsController only creates it.
 */
package app.settings.load;

public class SettingsParser {
}
