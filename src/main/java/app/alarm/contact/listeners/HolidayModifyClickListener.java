/*
 * Handles a holiday row's modify button by passing the row position from the button's tag to the
 * adapter's listener, but only while the adapter is editable.
 */
package app.alarm.contact.listeners;

import android.view.View;

public class HolidayModifyClickListener implements View.OnClickListener {

    public final HolidayAdapter adapter;

    public HolidayModifyClickListener(HolidayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.editable && adapter.listener != null) {
            int position = (Integer) view.getTag();
            adapter.listener.onIndexChanged(position);
        }
    }
}
