/*
 * Collects the server ids of every ticked row in the dialog's adapter, in adapter order, and
 * passes them with the dialog's list id to its listener before dismissing the dialog. The callback
 * is skipped when nothing is ticked or the host has detached, but the dialog closes either way.
 */
package app.alarm.contact.listeners;

import android.view.View;

import java.util.ArrayList;

public class AddPersonOkClickListener implements View.OnClickListener {

    public final AddPersonDialogFragment dialog;

    public AddPersonOkClickListener(AddPersonDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < dialog.adapter.getCount(); i++) {
            SelectablePersonAdapter.SelectablePerson person = dialog.adapter.getItem(i);
            if (person != null && person.selected) {
                ids.add(person.id);
            }
        }

        if (dialog.listener != null && ids.size() > 0) {
            String[] idarr = new String[ids.size()];
            ids.toArray(idarr);
            dialog.listener.onPersonsAdded(dialog.contactListId, idarr);
        }
        dialog.dismiss();
    }
}
