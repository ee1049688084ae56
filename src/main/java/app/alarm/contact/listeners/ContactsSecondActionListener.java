package app.alarm.contact.listeners;

import android.view.View;

import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectContactsActivity;

/**
 * On click listener for second action buttons in {@link AlarmObjectContactsActivity} view.
 *
 * @see AlarmObjectContactsActivity
 */
public class ContactsSecondActionListener implements View.OnClickListener {

  public final AlarmObjectContactsActivity activity;

  public ContactsSecondActionListener(AlarmObjectContactsActivity activity) {
    this.activity = activity;
  }

  /**
   * The clicked view is ignored. Every click hands off to the activity's save-changes step.
   */
  @Override public void onClick(View v) {
    AlarmObjectContactsActivity.callSaveChanges(activity);
  }

}
