/*
 * Stand-in for the crash-reporting SDK's settings preference store (served by no registry):
 * SettingsController only creates it for a kit.
 */
package app.settings.load;

import app.crash.sdk.core.Kit;

public class PreferenceStore {
    public PreferenceStore(Kit kit) {
    }
}
