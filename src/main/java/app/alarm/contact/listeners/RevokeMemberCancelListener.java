/*
 * Cancel action for the member-removal confirmation. It does nothing, so no delete request is
 * sent.
 */
package app.alarm.contact.listeners;

import android.content.DialogInterface;

public class RevokeMemberCancelListener implements DialogInterface.OnClickListener {

    public RevokeMemberCancelListener(ContactDetailFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing.
    }
}
