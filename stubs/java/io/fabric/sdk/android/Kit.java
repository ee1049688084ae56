/*
 * Stand-in for Fabric's io.fabric.sdk.android.Kit (crash-reporting SDK, served by no registry here):
 * the base type that Fabric.with() takes.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
