/*
 * Keeps the server URL from the login form in step with storage. After each edit it writes the
 * field's whole text into the shared preferences under ServerUrl and into the application session.
 * The other two callbacks are empty, so only finished edits are handled.
 */
package app.ui.account.listeners.login;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;

public class ServerUrlTextWatcher implements TextWatcher {
    public final LoginActivity loginActivity;
    public final EditText serverUrlField;

    public ServerUrlTextWatcher(LoginActivity loginActivity, EditText serverUrlField) {
        this.loginActivity = loginActivity;
        this.serverUrlField = serverUrlField;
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
        final String serverUrl = serverUrlField.getText().toString();
        prefsEditor.putString("ServerUrl", serverUrl);
        // The session sees the URL right away, while apply writes the preferences to disk in the
        // background; this happens on every keystroke.
        XmobileApplication.session.setServerUrl(serverUrl);
        prefsEditor.apply();
    }
}
