/*
 * Stand-in for the crash-reporting SDK's data-collection switch (served by no registry):
 * SettingsController only passes it on.
 */
package io.fabric.sdk.android.services.common;

public class DataController {
}
