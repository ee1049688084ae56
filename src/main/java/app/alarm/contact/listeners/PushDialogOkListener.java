/*
 * Click listener that keeps a private reference to one ContactPushDialogFragment and calls its
 * onOkClicked.
 */
package app.alarm.contact.listeners;

import android.view.View;

/**
 * Forwards the OK button click to the push dialog's onOkClicked.
 */
public class PushDialogOkListener implements View.OnClickListener {

    /**
     * Set once by the constructor.
     */
    private final ContactPushDialogFragment dialog;

    public PushDialogOkListener(ContactPushDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onOkClicked();
    }
}
