/*
 * Switches the old-style contacts list into edit mode. It swaps the edit button for save and
 * cancel, then enables editing on the adapter and selection mode on the activity.
 */
package app.alarm.contact.listeners;

import android.view.View;

import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectContactsOldStyleActivity;

/**
 * Listener for Contacts list action menu in {@link AlarmObjectContactsOldStyleActivity}.
 *
 * @see AlarmObjectContactsOldStyleActivity
 */
public class OldStyleContactsEditClickListener implements View.OnClickListener {

  public final AlarmObjectContactsOldStyleActivity activity;

  public OldStyleContactsEditClickListener(AlarmObjectContactsOldStyleActivity activity){
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.saveButton.setVisibility(View.VISIBLE);
    activity.cancelButton.setVisibility(View.VISIBLE);
    activity.editButton.setVisibility(View.GONE);
    activity.adapter.editable = true;
    activity.selectionMode = true;
    // Entries are rebuilt after the flags change so they reflect edit mode, and invalidateViews
    // then redraws the visible rows.
    activity.rebuildEntries();
    activity.listView.invalidateViews();
  }

}
