/*
 * Keeps app-wide state in two places: a static ObjectDetails held in memory and restorable from a
 * saved Bundle, and a few values in the default SharedPreferences, which each getter and setter
 * opens from the Context it is given.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

public class AppPreferences {

    /**
     * Returns details even when null, only logging an error first; since details starts as a new
     * object, null means something replaced it with null.
     */
    public static ObjectDetails getDetails() {

        if(details == null)
        {
            Crashlytics.log(Log.ERROR,logTag,"Requesting details, but details are null");
        }

        return details;
    }
    public static final String logTag = "a";
    public static ObjectDetails details = new ObjectDetails();

    public static void restoreDetails(Bundle b)
    {
        // A null bundle, or one without the details entry, leaves the current details in place.
        if(b == null) return;
        if(b.containsKey("details"))
        {
            details = b.getParcelable("details");
        }
    }

    public static String getPushIdentifier( Context c )
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(c);
        return preferences.getString("PushIdentifier", null);
    }
    public static void setPushIdentifier(Context c, String id)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(c);
        preferences.edit().putString("PushIdentifier", id).apply();
    }

    public static String validateSecurityKey = "PREFERENCE_SHOULD_VALIDATE_SECURITY_QUESTION";
    public static boolean shouldValidateSecurityQuestion( Context c )
    {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(c);
        // Defaults to true, so the security question is checked until it is set to false.
        return p.getBoolean(validateSecurityKey, true);
    }
    public static void setValidateSecurityQuestion(Context c, boolean validate)
    {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(c);
        p.edit().putBoolean(validateSecurityKey, validate).apply();
    }

}
