/*
 * Flips the selected flag of the tapped row in the add-person dialog's adapter and has the adapter
 * redraw so the checkbox matches; the OK listener later reads these flags.
 */
package app.alarm.contact.listeners;

import android.view.View;
import android.widget.AdapterView;

public class ToggleItemClickListener implements AdapterView.OnItemClickListener {

    public final AddPersonDialogFragment dialog;

    public ToggleItemClickListener(AddPersonDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        SelectablePersonAdapter.SelectablePerson person = dialog.adapter.getItem(pos);
        if (person == null) {
            return;
        }
        person.selected = !person.selected;
        dialog.adapter.notifyDataSetChanged();
    }
}
