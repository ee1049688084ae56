/*
 * Saves contact edits. It restores the edit button, sends the model's contact lists through
 * submitContacts, and leaves editing and selection mode.
 */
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
    activity.saveButton.setVisibility(View.GONE);
    activity.cancelButton.setVisibility(View.GONE);
    activity.editButton.setVisibility(View.VISIBLE);
    // The cast assumes the model is a ContactsListResult; any other model type throws
    // ClassCastException here before anything is submitted.
    ContactsListResult list = (ContactsListResult) activity.model;
    activity.submitContacts(list.contactsLists);
    // Edit flags are cleared only after submitting, then the entries are rebuilt and the rows
    // redrawn in view mode.
    activity.adapter.editable = false;
    activity.selectionMode = false;
    activity.rebuildEntries();
    activity.listView.invalidateViews();
  }

}
