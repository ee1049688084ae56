/*
 * Abandons contact edits. It restores the edit button, asks the activity to refresh its data, and
 * leaves editing and selection mode.
 */
package app.alarm.contact.listeners;

import android.view.View;

import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectContactsOldStyleActivity;

/**
 * Listener for reset button in Contacts list {@link AlarmObjectContactsOldStyleActivity}.
 *
 * @see AlarmObjectContactsOldStyleActivity
 */
public class OldStyleContactsResetClickListener implements View.OnClickListener {
  public final AlarmObjectContactsOldStyleActivity activity;
  public OldStyleContactsResetClickListener(AlarmObjectContactsOldStyleActivity activity){
    this.activity = activity;
  }
  @Override public void onClick(View v) {
    activity.saveButton.setVisibility(View.GONE);
    activity.cancelButton.setVisibility(View.GONE);
    activity.editButton.setVisibility(View.VISIBLE);
    // The refresh is requested before the entries are rebuilt. The rebuild therefore uses the
    // non-editable flags, while the reloaded data arrives through the activity's refresh.
    activity.requestRefresh();
    activity.adapter.editable = false;
    activity.selectionMode = false;
    activity.rebuildEntries();
    activity.listView.invalidateViews();
  }
}
