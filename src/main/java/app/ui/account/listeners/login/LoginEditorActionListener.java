/*
 * Starts the login when the keyboard's Go action fires, by calling LoginActivity.performLogin. It
 * returns true for every action id, so other editor actions are consumed and do nothing.
 */
package app.ui.account.listeners.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;

public class LoginEditorActionListener implements TextView.OnEditorActionListener {
    public final LoginActivity loginActivity;

    public LoginEditorActionListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        if (id == EditorInfo.IME_ACTION_GO) {
            LoginActivity.performLogin(loginActivity);
        }
        return true;
    }
}
