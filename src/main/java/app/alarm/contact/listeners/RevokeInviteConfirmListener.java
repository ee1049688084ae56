/*
 * OK action of the revoke-invite confirmation. It calls revokeInvite, which queues the request and
 * clears the invitation state shown.
 */
package app.alarm.contact.listeners;

import android.content.DialogInterface;

public class RevokeInviteConfirmListener implements DialogInterface.OnClickListener {

    private final ContactDetailFragment fragment;

    public RevokeInviteConfirmListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.revokeInvite();
    }
}
