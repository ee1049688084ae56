/*
 * Shows or hides the login captcha as the username is edited. After each change it logs the text
 * and returns at once while no captcha bitmap exists. Otherwise it shows the captcha only when the
 * text equals the session's stored user name.
 */
package app.ui.account.listeners.login;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.RequestUtils;

import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;

public class LoginTextWatcher implements TextWatcher {
    public final LoginActivity loginActivity;

    public LoginTextWatcher(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

    }

    @Override
    public void afterTextChanged(final Editable editable) {
        RequestUtils.log("afterText ").append(editable.toString()).toString();
        if (LoginActivity.captchaBitmapOf(loginActivity) == null)
            return;
        final String username = editable.toString();
        // The match is exact and case-sensitive, so changing the case of one letter hides the
        // captcha.
        if (username.equals(LoginActivity.sessionOf(loginActivity).getUserName())) {
            LoginActivity.displayCaptcha(loginActivity);
        } else {
            LoginActivity.hideCaptcha(loginActivity);
        }
    }
}
