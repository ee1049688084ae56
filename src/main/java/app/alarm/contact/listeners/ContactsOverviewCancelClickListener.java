/*
 * Click listener for the contacts overview that calls ContactsOverviewActivity.reloadContacts for
 * the stored activity on every click.
 */
package app.alarm.contact.listeners;

import android.view.View;

import eu.quatelor.x_mobileapp.ui.object.contact.ContactsOverviewActivity;

public class ContactsOverviewCancelClickListener implements View.OnClickListener {

    /**
     * Set once; the listener never reads the clicked view itself.
     */
    public final ContactsOverviewActivity activity;

    public ContactsOverviewCancelClickListener(ContactsOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closing reloads contacts through the activity and changes no state here.
        ContactsOverviewActivity.reloadContacts(activity);
    }
}
