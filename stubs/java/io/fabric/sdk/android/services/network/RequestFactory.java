/*
 * Stand-in for the crash-reporting SDK's HTTP request factory (served by no registry):
 * SettingsController only passes it on.
 */
package io.fabric.sdk.android.services.network;

public class RequestFactory {
}
