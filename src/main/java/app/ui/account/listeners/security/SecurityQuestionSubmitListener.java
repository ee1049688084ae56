/*
 * Submits the security answer when the submit button is clicked. It hides the keyboard through the
 * question dialog activity before calling SecurityQuestionActivity.submitAnswer, so the keyboard
 * is closed before the submission starts.
 */
package app.ui.account.listeners.security;

import android.support.v7.app.AppCompatActivity;

import android.view.View;

import eu.quatelor.x_mobileapp.ui.account.security.SecurityQuestionActivity;

public class SecurityQuestionSubmitListener implements View.OnClickListener {
    public final SecurityQuestionActivity securityQuestionActivity;
    public final AppCompatActivity questionDialog;

    public SecurityQuestionSubmitListener(final SecurityQuestionActivity securityQuestionActivity, AppCompatActivity questionDialog) {
        this.securityQuestionActivity = securityQuestionActivity;
        this.questionDialog = questionDialog;
    }

    @Override
    public void onClick(View view) {
        SecurityQuestionActivity.hideKeyboard(questionDialog);
        SecurityQuestionActivity.submitAnswer(securityQuestionActivity);
    }
}
