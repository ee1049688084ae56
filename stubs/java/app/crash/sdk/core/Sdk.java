/*
 * Stand-in for the crash-reporting SDK's entry class (served by no registry): only what
 * SettingsController calls. The logger writes to the Android log.
 */
package app.crash.sdk.core;

import android.util.Log;

public class Sdk {
    private static final Logger logger = new Logger();

    public static Logger getLogger() {
        return logger;
    }

    public static class Logger {
        public void log(String tag, int priority) {
            Log.println(priority, tag, "");
        }
    }
}
