/*
 * Cancel action for the revoke-invite confirmation. It does nothing, so the invitation stays as it
 * is.
 */
package app.alarm.contact.listeners;

import android.content.DialogInterface;

public class RevokeInviteCancelListener implements DialogInterface.OnClickListener {

    public RevokeInviteCancelListener(ContactDetailFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing.
    }
}
