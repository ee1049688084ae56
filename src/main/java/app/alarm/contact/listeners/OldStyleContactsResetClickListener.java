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
    AlarmObjectContactsOldStyleActivity.getSaveButton(activity).setVisibility(View.GONE);
    AlarmObjectContactsOldStyleActivity.getCancelButton(activity).setVisibility(View.GONE);
    AlarmObjectContactsOldStyleActivity.getEditButton(activity).setVisibility(View.VISIBLE);
    // Asks for a refresh instead of resubmitting the stored list. The edit flag, selection mode
    // and rebuild are still reset right after the request.
    AlarmObjectContactsOldStyleActivity.requestRefreshOf(activity);
    AlarmObjectContactsOldStyleActivity.getAdapter(activity).editable = false;
    AlarmObjectContactsOldStyleActivity.setSelectionMode(activity, false);
    AlarmObjectContactsOldStyleActivity.rebuildEntriesOf(activity);
    AlarmObjectContactsOldStyleActivity.getListView(activity).invalidateViews();
  }
}
