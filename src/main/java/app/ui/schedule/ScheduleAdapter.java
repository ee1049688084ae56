/*
 * Builds the rows of the schedule list, showing each schedule's time range, name and a state
 * label. The rows read their data from the activity's schedules list and selected schedule rather
 * than from the list handed to the superclass. The click listener changes which schedule is
 * selected, so that choice is redrawn here.
 */
package app.ui.schedule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import eu.dorrivik.service2.model.ObjectSchedule;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.ui.object.schedule.AlarmObjectSchedulesActivity;

import java.util.List;

public class ScheduleAdapter extends ArrayAdapter<ObjectSchedule> {

    public final AlarmObjectSchedulesActivity activity;

    /**
     * The list given to super sets the row count, while getView reads activity.schedules by
     * position, so both lists must hold the same schedules in the same order.
     */
    public ScheduleAdapter(AlarmObjectSchedulesActivity activity, Context context, int resource, List<ObjectSchedule> schedules) {
        super(context, resource, schedules);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; otherwise the schedule_row layout is inflated. Both are
        // assumed to be a ViewGroup.
        ViewGroup row = (ViewGroup) (convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.schedule_row, parent, false));
        // The selection check below uses ==, so only the very object stored in
        // activity.selectedSchedule is underlined, not an equal copy.
        ObjectSchedule schedule = activity.schedules.get(position);
        String text = activity.formatScheduleRange(schedule);
        TextView time = (TextView) row.findViewById(R.id.scheduleTime);
        // the selected schedule is shown underlined
        if (schedule == activity.selectedSchedule)
            time.setText(AlarmObjectSchedulesActivity.fromHtmlCompat("<u>" + text + "</u>"));
        else
            time.setText(text);
        ((TextView) row.findViewById(R.id.scheduleName)).setText(schedule.getName());
        TextView state = (TextView) row.findViewById(R.id.scheduleState);
        // Both times zero gives an empty label, a zero start with a set end gives "may open", and
        // any nonzero start gives "must close", whatever the end is.
        if (schedule.getStartTime() == 0 && schedule.getEndTime() == 0)
            state.setText("");
        else if (schedule.getStartTime() == 0 && schedule.getEndTime() != 0)
            state.setText(R.string.schedule_may_open);
        else
            state.setText(R.string.schedule_must_close);
        return row;
    }

}
