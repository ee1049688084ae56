/*
 * Click listener that starts ContactsOverviewActivity.callSyncContactLists for the stored activity
 * on each click, whichever view fired it.
 */
package app.alarm.contact.listeners;

import android.view.View;

import eu.quatelor.x_mobileapp.ui.object.contact.ContactsOverviewActivity;

public class ContactsOverviewSaveClickListener implements View.OnClickListener {

    /**
     * Final, so one listener always serves the same activity.
     */
    public final ContactsOverviewActivity activity;

    public ContactsOverviewSaveClickListener(ContactsOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Holds the activity only to forward the click to callSyncContactLists.
        ContactsOverviewActivity.callSyncContactLists(activity);
    }
}
