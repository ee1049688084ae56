/*
 * Stand-in for the crash-reporting SDK's settings loader (served by no registry): only what
 * SettingsController calls. There is no settings server, so it never has settings (null).
 */
package io.fabric.sdk.android.services.settings;

import io.fabric.sdk.android.Kit;
import io.fabric.sdk.android.services.common.DataController;
import io.fabric.sdk.android.services.common.SerialExecutorService;

public class DefaultSettingsProvider implements SettingsProvider {
    public DefaultSettingsProvider(Kit kit, SettingsRequest request, SerialExecutorService executor, SettingsParser parser, PreferenceStore preferenceStore, SettingsWebCall webCall, DataController controller) {
    }

    @Override
    public SettingsData loadSettings() {
        return null;
    }

    @Override
    public SettingsData loadSettings(SettingsCacheBehavior cacheBehavior) {
        return null;
    }
}
