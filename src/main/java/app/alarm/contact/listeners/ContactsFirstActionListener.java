package app.alarm.contact.listeners;

import android.view.View;

import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectContactsActivity;

/**
 * On clicks listener for first action buttons in {@link AlarmObjectContactsActivity} view.
 *
 * @see AlarmObjectContactsActivity
 */
public class ContactsFirstActionListener implements View.OnClickListener {

  public final AlarmObjectContactsActivity activity;

  public ContactsFirstActionListener(AlarmObjectContactsActivity activity) {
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
