/*
 * OK action of the member-removal confirmation. It calls deleteMember, which queues a delete
 * request for the shown contact.
 */
package app.alarm.contact.listeners;

import android.content.DialogInterface;

public class RevokeMemberConfirmListener implements DialogInterface.OnClickListener {

    private final ContactDetailFragment fragment;

    public RevokeMemberConfirmListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.deleteMember();
    }
}
