/*
 * Puts the security question picked in a choice dialog into the question field. The dialog is
 * dismissed first, then the clicked index is looked up in the questions of the activity's security
 * info.
 */
package app.ui.account.listeners.security;

import android.content.DialogInterface;

import eu.quatelor.x_mobileapp.ui.account.security.SecurityQuestionActivity;

import java.util.List;

public class SecurityQuestionChoiceListener implements DialogInterface.OnClickListener {
    public final SecurityQuestionActivity securityQuestionActivity;

    public SecurityQuestionChoiceListener(final SecurityQuestionActivity securityQuestionActivity) {
        this.securityQuestionActivity = securityQuestionActivity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        dialogInterface.dismiss();
        List<String> questions = SecurityQuestionActivity.getSecurityInfo(securityQuestionActivity).getQuestions();
        // i indexes the questions list directly, so the dialog items must be listed in the same
        // order that getQuestions returns.
        SecurityQuestionActivity.getQuestionField(securityQuestionActivity).setText(questions.get(i));
    }
}
