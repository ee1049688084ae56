/*
 * Stand-in for the crash-reporting SDK's settings server call (served by no registry):
 * SettingsController only creates it; nothing contacts a server.
 */
package app.settings.load;

import app.crash.sdk.core.Kit;
import app.crash.sdk.core.services.network.RequestFactory;

public class SettingsWebCall {
    public SettingsWebCall(Kit kit, String type, String url, RequestFactory requestFactory) {
    }
}
