/*
 * Stand-in for Fabric's io.fabric.sdk.android.Kit (crash-reporting SDK, served by no registry here):
 * the base type that Fabric.with() takes; it holds the context the kit was started with.
 */
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {
    Context context;

    public Context getContext() {
        return context;
    }
}
