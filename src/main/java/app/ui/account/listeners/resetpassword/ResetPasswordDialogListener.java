/*
 * Closes the reset-password screen from a dialog. onClick finishes the stored
 * ResetPasswordActivity for any button index, so each button ends that screen.
 */
package app.ui.account.listeners.resetpassword;

import android.content.DialogInterface;

import eu.quatelor.x_mobileapp.ui.account.resetpassword.ResetPasswordActivity;

public class ResetPasswordDialogListener implements DialogInterface.OnClickListener {
    public final ResetPasswordActivity resetPasswordActivity;

    public ResetPasswordDialogListener(ResetPasswordActivity resetPasswordActivity) {
        this.resetPasswordActivity = resetPasswordActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        resetPasswordActivity.finish();
    }
}
