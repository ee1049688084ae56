/*
 * Stand-in for Crashlytics 2.x (com.crashlytics.android.Crashlytics, served by no registry here):
 * log() writes to the Android log instead of a crash report.
 */
package com.crashlytics.android;

import android.util.Log;
import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, String.valueOf(msg));
    }
}
