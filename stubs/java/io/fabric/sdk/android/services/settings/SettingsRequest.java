/*
 * Stand-in for the crash-reporting SDK's settings request (served by no registry): only what
 * SettingsController calls; it keeps the values it is given.
 */
package io.fabric.sdk.android.services.settings;

public class SettingsRequest {
    public final String installId;
    public final String deviceId;
    public final String buildVersion;
    public final String osVersion;
    public final String deviceName;
    public final String instanceId;
    public final String type;
    public final String currentTime;
    public final int installSource;
    public final String buildInstanceId;

    public SettingsRequest(String installId, String deviceId, String buildVersion, String osVersion, String deviceName, String instanceId, String type, String currentTime, int installSource, String buildInstanceId) {
        this.installId = installId;
        this.deviceId = deviceId;
        this.buildVersion = buildVersion;
        this.osVersion = osVersion;
        this.deviceName = deviceName;
        this.instanceId = instanceId;
        this.type = type;
        this.currentTime = currentTime;
        this.installSource = installSource;
        this.buildInstanceId = buildInstanceId;
    }
}
