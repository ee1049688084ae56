/*
 * Handles the cancel button of the security question screen. It first hides the keyboard through
 * the question dialog activity, which is passed in separately, and then finishes the
 * SecurityQuestionActivity, so the keyboard closes before the screen goes away.
 */
package app.ui.account.listeners.security;

import android.support.v7.app.AppCompatActivity;

import android.view.View;

import eu.quatelor.x_mobileapp.ui.account.security.SecurityQuestionActivity;

public class SecurityQuestionCancelListener implements View.OnClickListener {
    public final SecurityQuestionActivity securityQuestionActivity;
    public final AppCompatActivity questionDialog;

    public SecurityQuestionCancelListener(final SecurityQuestionActivity securityQuestionActivity, AppCompatActivity questionDialog) {
        this.securityQuestionActivity = securityQuestionActivity;
        this.questionDialog = questionDialog;
    }

    @Override
    public void onClick(View view) {
        SecurityQuestionActivity.hideKeyboard(questionDialog);
        securityQuestionActivity.finish();
    }
}
