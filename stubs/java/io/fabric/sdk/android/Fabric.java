/*
 * Stand-in for Fabric's io.fabric.sdk.android.Fabric (crash-reporting SDK, served by no registry here):
 * with() starts the given kits; nothing is sent anywhere. The logger writes to the Android log.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static final Logger logger = new Logger();

    public static Fabric with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            kit.context = context;
        }
        // New each call; the library returns its one singleton.
        return new Fabric();
    }

    public static Logger getLogger() {
        return logger;
    }
}
