/*
 * Loads saved search terms into a new mutable list, and declares MAX_TERMS as a limit of ten
 * terms.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchTermStore {
    public static final Integer MAX_TERMS = 10;

    // search terms are stored as a JSON string array in the default preferences
    public static ArrayList<String> loadSearchTerms(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        ArrayList<String> terms;

        // A missing key gives an empty list, not null.
        if (!pref.contains("eu.quatelor.x_mobileapp.searchterms13")) {
            terms = new ArrayList<>();
        } else {
            String storedArray = pref.getString("eu.quatelor.x_mobileapp.searchterms13", null);
            // Gson parses the stored string into a String[]. Arrays.asList only wraps that array
            // in a fixed-size list, so it is copied into an ArrayList that callers can add to or
            // remove from.
            List<String> parsedArray = Arrays.asList(new Gson().fromJson(storedArray, String[].class));

            terms = new ArrayList<>(parsedArray);
        }

        return terms;
    }
}
