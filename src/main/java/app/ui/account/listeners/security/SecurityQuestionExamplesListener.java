/*
 * Holds the question screen and its dialog so that a click can pass them to the static helpers of
 * SecurityQuestionActivity. Neither reference changes after construction.
 */
package app.ui.account.listeners.security;

import android.support.v7.app.AppCompatActivity;

import android.view.View;

import eu.quatelor.x_mobileapp.ui.account.security.SecurityQuestionActivity;

/**
 * Examples button of the security-question dialog: opens the picker of suggested questions.
 */
public class SecurityQuestionExamplesListener implements View.OnClickListener {
    public final SecurityQuestionActivity securityQuestionActivity;
    /**
     * The window whose keyboard is hidden; it may differ from the activity that shows the picker.
     */
    public final AppCompatActivity questionDialog;

    public SecurityQuestionExamplesListener(final SecurityQuestionActivity securityQuestionActivity, final AppCompatActivity questionDialog) {
        this.securityQuestionActivity = securityQuestionActivity;
        this.questionDialog = questionDialog;
    }

    @Override
    public void onClick(final View view) {
        // The keyboard is hidden first, then the question picker opens.
        SecurityQuestionActivity.hideKeyboard(questionDialog);
        SecurityQuestionActivity.showQuestionPicker(securityQuestionActivity);
    }
}
