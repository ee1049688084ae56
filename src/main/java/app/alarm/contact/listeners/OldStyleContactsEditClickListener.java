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

  /**
   * Enters edit mode: save and cancel appear and edit hides. The adapter flag and selection mode
   * are set before the rebuild, so the rebuilt entries use edit mode.
   */
  @Override public void onClick(View v) {
    AlarmObjectContactsOldStyleActivity.getSaveButton(activity).setVisibility(View.VISIBLE);
    AlarmObjectContactsOldStyleActivity.getCancelButton(activity).setVisibility(View.VISIBLE);
    AlarmObjectContactsOldStyleActivity.getEditButton(activity).setVisibility(View.GONE);
    AlarmObjectContactsOldStyleActivity.getAdapter(activity).editable = true;
    AlarmObjectContactsOldStyleActivity.setSelectionMode(activity, true);
    AlarmObjectContactsOldStyleActivity.rebuildEntriesOf(activity);
    // Redraws the visible rows so they pick up the new mode.
    AlarmObjectContactsOldStyleActivity.getListView(activity).invalidateViews();
  }

}
