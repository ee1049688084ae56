/*
 * Closes the add-person dialog it was built with when its view is clicked, so any ticked rows are
 * dropped and the dialog's listener is not called.
 */
package app.alarm.contact.listeners;

import android.view.View;

public class AddPersonCancelClickListener implements View.OnClickListener {

    public final AddPersonDialogFragment dialog;

    public AddPersonCancelClickListener(AddPersonDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
