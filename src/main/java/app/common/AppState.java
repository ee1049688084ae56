/*
 * Singleton created on the first getInstance call, holding an initialized flag and a string-keyed
 * map of arbitrary values.
 */
package app.common;

import java.util.HashMap;

public class AppState {
    public static AppState instance;
    public boolean initialized = false;

    public HashMap<String, Object> values = new HashMap<>();

    public static AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }

        return instance;
    }
}
