/*
 * Stand-in for the crash-reporting SDK's device/app id source (served by no registry): only what
 * SettingsController calls.
 */
package io.fabric.sdk.android.services.common;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceInfo {
    public final String appIdentifier;
    private final Context context;

    public DeviceInfo(Context context, String appIdentifier) {
        this.context = context;
        this.appIdentifier = appIdentifier;
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    // Drops the slashes, so the value fits in a URL path segment.
    public String sanitize(String value) {
        return value == null ? null : value.replace("/", "");
    }
}
