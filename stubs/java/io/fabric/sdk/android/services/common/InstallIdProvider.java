/*
 * Stand-in for the crash-reporting SDK's installer lookup (served by no registry): only what
 * SettingsController calls. Returns the package name of the app that installed this one ("" if none).
 */
package io.fabric.sdk.android.services.common;

import android.content.Context;

public class InstallIdProvider {
    public String getInstallId(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer == null ? "" : installer;
    }
}
