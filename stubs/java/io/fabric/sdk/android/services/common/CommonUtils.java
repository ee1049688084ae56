/*
 * Stand-in for the crash-reporting SDK's CommonUtils (served by no registry): only what
 * SettingsController calls. Build ids come from the app's own package info.
 */
package io.fabric.sdk.android.services.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import java.util.Arrays;

public class CommonUtils {
    public static String getBuildId(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? null : String.valueOf(info.versionCode);
    }

    public static String getBuildInstanceId(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? null : String.valueOf(info.lastUpdateTime);
    }

    public static String hashValues(String[] values) {
        return Integer.toHexString(Arrays.hashCode(values));
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
