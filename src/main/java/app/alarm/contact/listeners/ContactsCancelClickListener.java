/*
 * Holds one AlarmObjectContactsActivity and routes its cancel button through the activity's static
 * callSaveChanges, so that method alone decides what cancelling does.
 */
package app.alarm.contact.listeners;

import android.view.View;

import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectContactsActivity;

/**
 * Click listener for the cancel button in {@link AlarmObjectContactsActivity} view.
 *
 * @see AlarmObjectContactsActivity
 */
public class ContactsCancelClickListener implements View.OnClickListener {

  /**
   * Final and set by the only constructor.
   */
  public final AlarmObjectContactsActivity activity;

  public ContactsCancelClickListener(AlarmObjectContactsActivity activity) {
    this.activity = activity;
  }

  /**
   * The clicked view is ignored. Every click hands off to the activity's save-changes step.
   */
  @Override public void onClick(View v) {
    AlarmObjectContactsActivity.callSaveChanges(activity);
  }

}
