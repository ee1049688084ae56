/*
 * Responds to a tap on a schedule row by recording that schedule as the selected one, underlining
 * its time right away and opening the time picker. The picked time comes back through
 * ScheduleTimeSetListener. The adapter reads the same selected schedule when it next draws its
 * rows.
 */
package app.ui.schedule;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.util.RequestUtils;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.ui.object.schedule.AlarmObjectSchedulesActivity;

public class ScheduleItemClickListener implements AdapterView.OnItemClickListener {

    public final AlarmObjectSchedulesActivity activity;

    public ScheduleItemClickListener(AlarmObjectSchedulesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (XmobileApplication.session.isDebugMode())
            String.format("onItemClick %d", position);
        // This must be set before showTimePicker, because the chosen time is later applied through
        // the activity, which reads this field.
        activity.selectedSchedule = activity.schedules.get(position);
        // Only the tapped row is underlined here; other rows change when the adapter next draws
        // them.
        String text = RequestUtils.concat("<u>", activity.formatScheduleRange(activity.selectedSchedule), "</u>");
        ((TextView) view.findViewById(R.id.scheduleTime)).setText(AlarmObjectSchedulesActivity.fromHtmlCompat(text));
        activity.showTimePicker();
    }

}
