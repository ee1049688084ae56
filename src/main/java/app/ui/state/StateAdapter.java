/*
 * Feeds a RecyclerView with object states, each row showing a state, an optional name, a time
 * range and, in name mode, an open or closed icon. An empty or null list is turned into a single
 * placeholder row. getItemCount, getItemViewType and onBindViewHolder all test for that case the
 * same way, so they always agree on which holder type a position gets. Times arrive as epoch
 * seconds and are shortened to just the clock time when they fall on the day the adapter was
 * built.
 */
package app.ui.state;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import eu.dorrivik.service2.model.ObjectState;
import eu.quatelor.seris.client.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * SimpleDateFormat keeps mutable state, so each adapter has its own instances.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("EEE dd MMM yyyy HH:mm", Locale.getDefault());
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    /**
     * It is computed once in the constructor, so an adapter kept past midnight still treats the
     * earlier day as today.
     */
    public String todayDate;
    public List<ObjectState> states;
    /**
     * This swaps the roles of the two text fields in a row and turns the state icon on or off; see
     * onBindViewHolder.
     */
    public boolean showNames;
    /**
     * The caller sets this string resource; it is the text of the placeholder row shown when there
     * are no states.
     */
    public int emptyTextResId;

    public StateAdapter(List<ObjectState> states, boolean showNames) {
        todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        this.states = states;
        this.showNames = showNames;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        if (viewType == VIEW_TYPE_EMPTY) {
            view = inflater.inflate(R.layout.staterow_empty, parent, false);
            return new EmptyStateViewHolder(view);
        }
        view = inflater.inflate(R.layout.staterow, parent, false);
        return new StateViewHolder(view);
    }

    // epoch is in seconds; only the time is shown for today's dates
    public final String formatTime(long epoch) {
        String s = null;
        // A zero or negative epoch means no time and returns null, which onBindViewHolder uses to
        // drop that side of the range.
        if (epoch > 0) {
            Date date = new Date(epoch * 1000);
            String f = dateFormat.format(date);
            // Dates are compared as yyyy-MM-dd strings, so a time on today's date gives only
            // "HH:mm", and any other day adds the weekday, day, month and year.
            if (f.equals(todayDate)) {
                s = timeFormat.format(date);
            } else {
                s = dateTimeFormat.format(date);
            }
        }
        return s;
    }

    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_EMPTY = 2;


    @Override
    public int getItemViewType(int position) {
        // The placeholder type is chosen for every position when the list is empty, and
        // getItemCount then reports exactly one position.
        return ((states == null) || (states.size() == 0)) ? VIEW_TYPE_EMPTY : VIEW_TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = ((states == null) || (states.size() == 0)) ? VIEW_TYPE_EMPTY : VIEW_TYPE_NORMAL;
        if (viewType == VIEW_TYPE_EMPTY) {
            EmptyStateViewHolder vh = (EmptyStateViewHolder) holder;
            vh.emptyText.setText(emptyTextResId);
        } else if (viewType == VIEW_TYPE_NORMAL) {
            StateViewHolder vh = (StateViewHolder) holder;
            ObjectState state = states.get(position);
            // With showNames the state goes in the small name field and the name in the main
            // field; without it, the reverse.
            String name = showNames ? state.getState() : state.getName();
            String s = showNames ? state.getName() : state.getState();
            vh.stateText.setText(s);
            if ((name == null) || name.isEmpty()) {
                vh.nameText.setVisibility(View.GONE);
            } else {
                vh.nameText.setText(name);
                vh.nameText.setVisibility(View.VISIBLE);
            }
            String time1 = formatTime(state.getStartTime());
            String time2 = formatTime(state.getEndTime());
            // Start and end give "start - end"; with only one of them that one is shown alone, and
            // with neither the time view is hidden.
            if ((time1 != null) && (time2 != null)) {
                s = String.format("%s - %s", time1, time2);
            } else if (time1 != null) {
                s = time1;
            } else {
                s = time2;
            }
            if ((s == null) || s.isEmpty()) {
                vh.timeText.setVisibility(View.GONE);
            } else {
                vh.timeText.setVisibility(View.VISIBLE);
                vh.timeText.setText(s);
            }
            if (showNames) {
                // The state type is matched case-insensitively against "open" through its string
                // form; any other value shows the closed icon.
                if ("open".equals(state.getStateType().toString().toLowerCase())) {
                    vh.stateImage.setImageResource(R.drawable.section_open);
                } else {
                    vh.stateImage.setImageResource(R.drawable.section_close);
                }
            } else {
                vh.stateImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returning 1 for an empty or null list is what makes the placeholder row appear.
        return (states == null) || (states.size() == 0) ? 1 : states.size();
    }

    private static class EmptyStateViewHolder extends RecyclerView.ViewHolder {
        public TextView emptyText;

        public EmptyStateViewHolder(View itemView) {
            super(itemView);
            emptyText = (TextView) itemView.findViewById(R.id.empty_row);
        }
    }

    private static class StateViewHolder extends RecyclerView.ViewHolder {
        public TextView stateText;
        public TextView timeText;
        public TextView nameText;
        public ImageView stateImage;

        public StateViewHolder(View itemView) {
            super(itemView);
            stateText = (TextView) itemView.findViewById(R.id.state);
            timeText = (TextView) itemView.findViewById(R.id.statetime);
            nameText = (TextView) itemView.findViewById(R.id.statename);
            stateImage = (ImageView) itemView.findViewById(R.id.stateImage);
        }
    }

}
