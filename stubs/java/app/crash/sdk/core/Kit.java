/*
 * Stand-in for the crash-reporting SDK's Kit (served by no registry): only what SettingsController calls.
 */
package app.crash.sdk.core;

import android.content.Context;

public abstract class Kit {
    private final Context context;

    protected Kit(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
