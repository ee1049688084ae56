/*
 * Stand-in for the crash-reporting SDK's settings server call (served by no registry):
 * SettingsController only creates it; nothing contacts a server.
 */
package io.fabric.sdk.android.services.settings;

import io.fabric.sdk.android.Kit;
import io.fabric.sdk.android.services.network.RequestFactory;

public class SettingsWebCall {
    public SettingsWebCall(Kit kit, String type, String url, RequestFactory requestFactory) {
    }
}
