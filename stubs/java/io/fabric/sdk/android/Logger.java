/*
 * Stand-in for Fabric's io.fabric.sdk.android.Logger (crash-reporting SDK, served by no registry here):
 * only what SettingsController calls; it writes to the Android log.
 */
package io.fabric.sdk.android;

import android.util.Log;

public class Logger {
    public void log(String tag, int priority) {
        Log.println(priority, tag, "");
    }
}
