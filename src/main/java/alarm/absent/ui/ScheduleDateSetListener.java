/*
 * Runs the two-step date picking for the list of absent schedules. A start pick only reopens the
 * picker for the end date. An end pick looks up the edited row's id, closes the list cursor, saves
 * the schedule through the activity, and loads a fresh cursor into the list. Each dialog gets its
 * own listener, which carries the range and row position picked so far.
 */
package alarm.absent.ui;

import android.app.DatePickerDialog;
import android.database.Cursor;
import android.widget.DatePicker;

import app.database.AbsentScheduleDao;

import eu.quatelor.x_mobileapp.ui.object.contact.schedule.AlarmObjectAbsentSchedulesActivity;

import java.util.Calendar;

public class ScheduleDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final AlarmObjectAbsentSchedulesActivity activity;
    /**
     * true for the start picker, whose pick only leads on to the end picker. false for the end
     * picker, whose pick saves.
     */
    public final boolean isStartDate;
    /**
     * Both times are in seconds since the epoch.
     */
    public final long endTime;
    public final long startTime;
    /**
     * A negative value means a new schedule. Otherwise it is the row in the activity's schedule
     * adapter.
     */
    public final int position;

    public ScheduleDateSetListener(AlarmObjectAbsentSchedulesActivity alarmObjectAbsentSchedulesActivity, boolean isStartDate, long endTime, int position, long startTime) {
        activity = alarmObjectAbsentSchedulesActivity;
        this.isStartDate = isStartDate;
        this.endTime = endTime;
        this.position = position;
        this.startTime = startTime;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        if (!datePicker.isShown()) return; // ignore callbacks while the picker is not shown

        // Only the date fields are replaced, so the picked day carries the current clock time and
        // milliseconds.
        Calendar selectedDT = Calendar.getInstance();
        selectedDT.set(Calendar.YEAR, year);
        selectedDT.set(Calendar.MONTH, month);
        selectedDT.set(Calendar.DAY_OF_MONTH, day);

        if (isStartDate) { // 'from'
            // always open the 'to' datepicker to adjust the range
            int fromTime = (int) (selectedDT.getTimeInMillis() / 1000);
            // An end before the new start is replaced by the start. For example, endTime 1,000
            // with fromTime 2,000 reopens the picker at 2,000 for both.
            if (endTime < fromTime) {
                activity.showDatePicker(position, fromTime, fromTime, false);
            } else {
                activity.showDatePicker(position, fromTime, endTime, false);
            }
        } else {
            // determine absent schedule ID
            long scheduleId = -1L;
            // The id must be read before the cursor is closed below, because a closed cursor can't
            // be read.
            if (position >= 0) {
                scheduleId = AbsentScheduleDao.fromCursor(
                        (Cursor) AlarmObjectAbsentSchedulesActivity.getScheduleAdapter(activity).getItem(position)
                ).id;
            }
            // close the current cursor before saving
            AlarmObjectAbsentSchedulesActivity.getScheduleAdapter(activity).getCursor().close();
            // Milliseconds are turned into seconds, e.g. 1,700,000,000,000 ms becomes
            // 1,700,000,000.
            int toTime = (int) (selectedDT.getTimeInMillis() / 1000);
            // startTime is passed on as given at construction, with the picked day as the second
            // timestamp.
            AlarmObjectAbsentSchedulesActivity.saveSchedule(activity, scheduleId, startTime, toTime);
            // load a fresh cursor and redraw the list
            AlarmObjectAbsentSchedulesActivity.getScheduleAdapter(activity).swapCursor(
                    AlarmObjectAbsentSchedulesActivity.getDatabase(activity).getAllCursor()
            );
            // The list is redrawn after the new cursor is in place, so rows bind from fresh data.
            AlarmObjectAbsentSchedulesActivity.getScheduleAdapter(activity).notifyDataSetChanged();
            // Brings back the activity's buttons once the schedule is saved.
            AlarmObjectAbsentSchedulesActivity.showButtons(activity);
        }
    }
}
