/*
 * Stand-in for Fabric's io.fabric.sdk.android.Fabric (crash-reporting SDK, served by no registry here):
 * with() starts the given kits; nothing is sent anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
