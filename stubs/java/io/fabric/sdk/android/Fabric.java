/*
 * Stand-in for Fabric's io.fabric.sdk.android.Fabric (crash-reporting SDK, served by no registry here):
 * with() keeps the kits that the app starts; nothing is sent anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;
import java.util.Arrays;
import java.util.List;

public class Fabric {
    private static Fabric singleton;
    private final List<Kit> kits;

    private Fabric(List<Kit> kits) {
        this.kits = kits;
    }

    public static Fabric with(Context context, Kit... kits) {
        singleton = new Fabric(Arrays.asList(kits));
        return singleton;
    }
}
