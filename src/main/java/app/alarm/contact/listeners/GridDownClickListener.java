/*
 * Handles taps on a grid row's down arrow by forwarding the row position from the view's tag, with
 * false, to the adapter's listener, but only while the adapter is editable.
 */
package app.alarm.contact.listeners;

import android.view.View;

public class GridDownClickListener implements View.OnClickListener {

    public final ContactsGridAdapter adapter;

    public GridDownClickListener(ContactsGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.editable && adapter.listener != null) {
            adapter.listener.onCheckedChanged((Integer) view.getTag(), false);
        }
    }
}
