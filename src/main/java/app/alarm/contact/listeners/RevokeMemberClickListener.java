/*
 * Click action of the remove-member button. It only opens the confirmation dialog, and the delete
 * is sent once OK is chosen there.
 */
package app.alarm.contact.listeners;

import android.view.View;

public class RevokeMemberClickListener implements View.OnClickListener {

    private final ContactDetailFragment fragment;

    public RevokeMemberClickListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showRevokeMemberDialog();
    }
}
