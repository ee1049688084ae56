/*
 * Saves the app type typed on the login form each time its text changes. The value goes to the
 * shared preferences under the key AppType and into the application session. Only afterTextChanged
 * does any work; the other two callbacks are empty.
 */
package app.ui.account.listeners.login;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;

public class AppTypeTextWatcher implements TextWatcher {
    public final LoginActivity loginActivity;
    public final EditText appTypeField;

    public AppTypeTextWatcher(LoginActivity loginActivity, EditText appTypeField) {
        this.loginActivity = loginActivity;
        this.appTypeField = appTypeField;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        final SharedPreferences prefs = LoginActivity.preferencesOf(loginActivity);
        final SharedPreferences.Editor prefsEditor = prefs.edit();
        // The text is read from the stored field, not from the editable argument.
        final String appType = appTypeField.getText().toString();
        prefsEditor.putString("AppType", appType);
        XmobileApplication.session.setAppType(appType);
        // This runs on every keystroke. The session has the new value at once, and apply updates
        // the preferences in memory and writes them to disk in the background.
        prefsEditor.apply();
    }
}
