/*
 * Gives each view holder a path back to its adapter, so that click handlers can read the adapter's
 * current listener.
 */
package alarm.absent.ui;

public class AdapterItemBridge implements AbsentScheduleAdapter.AbsentViewHolder.ItemClickCallback {

    public final AbsentScheduleAdapter adapter;

    public AdapterItemBridge(AbsentScheduleAdapter absentScheduleAdapter) {
        this.adapter = absentScheduleAdapter;
    }
}
