/*
 * Feeds absent schedules from a database cursor into a RecyclerView, showing the start and end of
 * each as a date and a 24-hour time. The adapter keeps the cursor and two shared formatters, and
 * binds rows by moving that cursor to the requested position. Each view holder gets an
 * AdapterItemBridge back to the adapter. On click or long click the holder reaches the adapter's
 * listener through that bridge and casts it to AbsentSchedulesCallbackListener to open or delete a
 * schedule in the owning activity. A click reads the schedule from the activity's cursor, not from
 * this adapter's cursor.
 */
package alarm.absent.ui;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.alarm.contact.listeners.AbsentSchedulesCallbackListener;
import app.database.AbsentSchedule;
import app.database.AbsentScheduleDao;

import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectNewAbsentSchedulesActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Row positions match cursor positions one to one, so the cursor's row order is the list order.
 */
public class AbsentScheduleAdapter extends RecyclerView.Adapter<AbsentScheduleAdapter.AbsentViewHolder> {

    /**
     * This may be null or closed. getItemCount and onBindViewHolder both check for that.
     */
    public Cursor cursor;

    /**
     * Null until a caller sets it, and while it is null, clicks and long clicks do nothing. A
     * non-null value must be an AbsentSchedulesCallbackListener, because the holder casts it to
     * that type.
     */
    public ItemActionListener listener;

    public SimpleDateFormat dateFormat;
    public SimpleDateFormat timeFormat;

    public AbsentScheduleAdapter(Cursor cursor) {
        this.cursor = cursor;
        this.dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        this.timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    }

    /**
     * Only swaps the reference and asks RecyclerView to rebind every row. The new cursor may be
     * null, which empties the list.
     */
    public void changeCursor(Cursor c) {
        this.cursor = c;
        this.notifyDataSetChanged();
    }

    /**
     * Redraws the row at position, e.g. one swiped away whose delete was cancelled.
     */
    public void restoreItem(int position) {
        this.notifyItemChanged(position);
    }

    @Override
    public AbsentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attach false gives the row the parent's layout params
        // without adding it. RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_absent, parent, false);
        // The bridge is the only link from a holder back to this adapter and its listener.
        return new AbsentViewHolder(v, new AdapterItemBridge(this));
    }

    @Override
    public void onBindViewHolder(AbsentViewHolder holder, int position) {
        // With no usable cursor the holder keeps whatever text it showed before.
        if ((null == cursor) || (cursor.isClosed())) return;
        // The position is also the cursor row, because row order is the cursor order.
        cursor.moveToPosition(position);
        AbsentSchedule absentSchedule = AbsentScheduleDao.fromCursor(cursor);
        holder.fromDateView.setText(formatDate(absentSchedule.scheduleStart));
        holder.fromTimeView.setText(formatTime(absentSchedule.scheduleStart));
        holder.toDateView.setText(formatDate(absentSchedule.scheduleEnd));
        holder.toTimeView.setText(formatTime(absentSchedule.scheduleEnd));
    }

    /**
     * Takes seconds since the epoch, e.g. 86400 becomes 86,400,000 ms, and formats that as a date
     * such as 02 Jan 1970 in UTC.
     */
    public final String formatDate(long ts) {
        Date date = new Date(ts * 1000); // Adjust to java unix timestamp
        return dateFormat.format(date);
    }

    /**
     * Works like formatDate but prints a 24-hour clock time, so 3600 seconds prints 01:00 in UTC.
     */
    public final String formatTime(long ts) {
        Date date = new Date(ts * 1000); // Adjust to java unix timestamp
        return timeFormat.format(date);
    }

    @Override
    public int getItemCount() {
        // A null cursor counts as zero rows. A closed cursor is still asked for its count.
        return (null == this.cursor ? 0 : cursor.getCount());
    }

    /**
     * Finds the four text views once and registers itself for both clicks and long clicks on the
     * whole row.
     */
    static class AbsentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public final TextView fromDateView;
        public final TextView fromTimeView;
        public final TextView toDateView;
        public final TextView toTimeView;
        public final ItemClickCallback itemListener;

        public AbsentViewHolder(View itemView, ItemClickCallback itemListener) {
            super(itemView);
            fromDateView = (TextView) itemView.findViewById(R.id.absent_from_date);
            fromTimeView = (TextView) itemView.findViewById(R.id.absent_from_time);
            toDateView = (TextView) itemView.findViewById(R.id.absent_to_date);
            toTimeView = (TextView) itemView.findViewById(R.id.absent_to_time);

            this.itemListener = itemListener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // RecyclerView gives -1 when the holder has no current adapter position, e.g. while an
            // update is pending.
            int position = getAdapterPosition();
            // The cast works because onCreateViewHolder always passes an AdapterItemBridge.
            ItemActionListener actionListener = ((AdapterItemBridge) itemListener).adapter.listener;
            if (actionListener != null) {
                AbsentSchedulesCallbackListener schedulesListener = (AbsentSchedulesCallbackListener) actionListener;
                // The activity's cursor is checked for null and closed before it is moved, because
                // it may differ from this adapter's cursor.
                if (AlarmObjectNewAbsentSchedulesActivity.getCursor(schedulesListener.activity) != null
                        && !AlarmObjectNewAbsentSchedulesActivity.getCursor(schedulesListener.activity).isClosed()) {
                    // The cursor is left at this row after the click, and later reads that assume
                    // another position must move it first.
                    AlarmObjectNewAbsentSchedulesActivity.getCursor(schedulesListener.activity).moveToPosition(position);
                    AbsentSchedule absentSchedule = AbsentScheduleDao.fromCursor(
                            AlarmObjectNewAbsentSchedulesActivity.getCursor(schedulesListener.activity));
                    // Only the schedule's id is handed over, and the activity opens the schedule
                    // from it.
                    schedulesListener.activity.openSchedule(absentSchedule.id);
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // This position goes straight to confirmDelete, with no check for -1.
            int position = getAdapterPosition();
            ItemActionListener actionListener = ((AdapterItemBridge) itemListener).adapter.listener;
            if (actionListener != null) {
                ((AbsentSchedulesCallbackListener) actionListener).activity.confirmDelete(position);
            }
            // Returning false reports the long click as not consumed.
            return false;
        }

        /**
         * Declares no methods. Holders cast it to AdapterItemBridge to reach the adapter.
         */
        interface ItemClickCallback {
        }
    }

    /**
     * Declares no methods. Holders cast it to AbsentSchedulesCallbackListener to reach the
     * activity.
     */
    public interface ItemActionListener {
    }
}
