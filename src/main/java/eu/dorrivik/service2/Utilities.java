/*
 * Helpers for converting server timestamps, reading the configured app type and keeping a
 * per-install random identifier in the default shared preferences.
 */
package eu.dorrivik.service2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import eu.quatelor.seris.client.R;

import java.util.Calendar;
import java.util.UUID;

/**
 * Util class used to get some values from service config and other helper values.
 */
public class Utilities {

    /**
     * Method used to convert receive timestamp to calendar object.
     *
     * @param timeInSeconds time in seconds
     * @return calendar object
     */
    public static Calendar convertTimeToCalendar(long timeInSeconds) {
        Calendar out = Calendar.getInstance();
        // Seconds are scaled to milliseconds, e.g. 1 500 000 000 becomes 1 500 000 000 000 ms.
        out.setTimeInMillis(timeInSeconds * 1000);

        return out;
    }

    /**
     * Return currently set app type, used to help server to define user desired API level.
     *
     * @return app type string value (usually client or installer)
     */
    public static String getAppType() {
        String appType = "";
        try {
            // Any exception, such as no config being set, leaves the empty string; a config with a
            // null type returns null.
            appType = AppRestService.getConfig().getAppType();
        } catch (Exception e) {

        }
        return appType;
    }

    /**
     * Get the unique id from shared preferences (used as device unique id)
     *
     * @param ctx application context
     * @return unique id
     */
    public static String getUniqueIdentifier(Context ctx) {
        //if there are already stored unique id, then use that id, don't generate and save new
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ctx);

        // Without preferences a new random id is returned on each call, so it is not stable.
        if (sharedPref == null) {
            return UUID.randomUUID().toString();
        }

        // The id is generated and stored only on first use; the string resource serves as the
        // preference key.
        if (!sharedPref.contains(ctx.getString(R.string.device_uuid))) {
            SharedPreferences.Editor edit = sharedPref.edit();
            edit.putString(ctx.getString(R.string.device_uuid), UUID.randomUUID().toString());
            edit.apply();
        }
        // apply updates the in-memory preferences at once, so this read returns the value just
        // stored; the default argument is used only if the key is still missing.
        return sharedPref.getString(ctx.getString(R.string.device_uuid), UUID.randomUUID().toString());
    }
}
