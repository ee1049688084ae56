/*
 * Closes the change-password screen from a dialog. onClick finishes the stored
 * ChangePasswordActivity whatever button index it gets, so each button of that dialog ends the
 * screen.
 */
package app.ui.account.listeners.changepassword;

import android.content.DialogInterface;

import eu.quatelor.x_mobileapp.ui.account.changepassword.ChangePasswordActivity;

public class ChangePasswordDialogListener implements DialogInterface.OnClickListener {
    public final ChangePasswordActivity changePasswordActivity;

    public ChangePasswordDialogListener(ChangePasswordActivity changePasswordActivity) {
        this.changePasswordActivity = changePasswordActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        changePasswordActivity.finish();
    }
}
