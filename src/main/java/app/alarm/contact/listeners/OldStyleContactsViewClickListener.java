package app.alarm.contact.listeners;

import android.view.View;

import app.response.parcel.ContactsListResult;
import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectContactsOldStyleActivity;

/**
 * Listener for Contacts list action menu in {@link AlarmObjectContactsOldStyleActivity}.
 *
 * @see AlarmObjectContactsOldStyleActivity
 */
public class OldStyleContactsViewClickListener implements View.OnClickListener {

  public final AlarmObjectContactsOldStyleActivity activity;

  public OldStyleContactsViewClickListener(AlarmObjectContactsOldStyleActivity activity){
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    AlarmObjectContactsOldStyleActivity.getSaveButton(activity).setVisibility(View.GONE);
    AlarmObjectContactsOldStyleActivity.getCancelButton(activity).setVisibility(View.GONE);
    AlarmObjectContactsOldStyleActivity.getEditButton(activity).setVisibility(View.VISIBLE);
    // The cast expects the stored list state to be a ContactsListResult. Any other type throws
    // ClassCastException, and a null state fails on the next line.
    ContactsListResult list = (ContactsListResult) AlarmObjectContactsOldStyleActivity.getListState(activity);
    // The stored contacts lists are resubmitted before edit mode is switched off, so the rebuild
    // below works from them.
    AlarmObjectContactsOldStyleActivity.submitContactsOf(activity, list.contactsLists);
    AlarmObjectContactsOldStyleActivity.getAdapter(activity).editable = false;
    AlarmObjectContactsOldStyleActivity.setSelectionMode(activity, false);
    AlarmObjectContactsOldStyleActivity.rebuildEntriesOf(activity);
    AlarmObjectContactsOldStyleActivity.getListView(activity).invalidateViews();
  }

}
