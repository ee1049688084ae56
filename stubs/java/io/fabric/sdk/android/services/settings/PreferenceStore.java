/*
 * Stand-in for the crash-reporting SDK's settings preference store (served by no registry):
 * SettingsController only creates it for a kit.
 */
package io.fabric.sdk.android.services.settings;

import io.fabric.sdk.android.Kit;

public class PreferenceStore {
    public PreferenceStore(Kit kit) {
    }
}
