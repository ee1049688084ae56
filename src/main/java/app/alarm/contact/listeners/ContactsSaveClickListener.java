/*
 * Save-button listener for AlarmObjectContactsActivity that keeps a reference to one activity and,
 * on click, calls the activity's static callSyncContactLists; no saving logic lives here.
 */
package app.alarm.contact.listeners;

import android.view.View;

import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectContactsActivity;

/**
 * Click listener for the save button in {@link AlarmObjectContactsActivity} view.
 *
 * @see AlarmObjectContactsActivity
 */
public class ContactsSaveClickListener implements View.OnClickListener {

  /**
   * Assigned in the constructor and never reassigned.
   */
  public final AlarmObjectContactsActivity activity;

  public ContactsSaveClickListener(AlarmObjectContactsActivity activity) {
    this.activity = activity;
  }

  /**
   * The clicked view is ignored. Every click hands off to the activity's request for the contact
   * lists.
   */
  @Override public void onClick(View v) {
    AlarmObjectContactsActivity.callSyncContactLists(activity);
  }

}
