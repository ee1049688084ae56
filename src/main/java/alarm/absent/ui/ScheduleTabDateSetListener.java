/*
 * Runs the same two-step date flow as ScheduleDateSetListener, but for an AbsenceScheduleFragment
 * owner. A start pick reopens the picker for the end date with the range carried forward. An end
 * pick saves through saveHoliday, reloads the list cursor and switches the fragment into edit
 * mode.
 */
package alarm.absent.ui;

import android.app.DatePickerDialog;
import android.database.Cursor;
import android.widget.DatePicker;

import app.database.AbsentScheduleDao;

import java.util.Calendar;

public class ScheduleTabDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final AbsenceScheduleFragment owner;
    public final boolean isStartDate;
    public final long endTime;
    public final long startTime;
    /**
     * startTime and endTime are seconds since the epoch. endTime is used on the start step and
     * startTime on the end step.
     */
    public final int position;

    public ScheduleTabDateSetListener(AbsenceScheduleFragment owner, boolean isStartDate, long endTime, int position, long startTime) {
        this.owner = owner;
        this.isStartDate = isStartDate;
        this.endTime = endTime;
        this.position = position;
        this.startTime = startTime;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        if (!datePicker.isShown()) return; // ignore callbacks while the picker is not shown

        // Year, month and day come from the picker, and the time of day stays at the moment of the
        // pick.
        Calendar selectedDT = Calendar.getInstance();
        selectedDT.set(Calendar.YEAR, year);
        selectedDT.set(Calendar.MONTH, month);
        selectedDT.set(Calendar.DAY_OF_MONTH, day);

        if (isStartDate) { // 'from'
            // always open the 'to' datepicker to adjust the range
            int fromTime = (int) (selectedDT.getTimeInMillis() / 1000);
            // For example, endTime 500 with fromTime 900 gives an end picker that starts at 900.
            if (endTime < fromTime) {
                owner.showDatePicker(position, fromTime, fromTime, false);
            } else {
                owner.showDatePicker(position, fromTime, endTime, false);
            }
        } else {
            // determine absent schedule ID
            long scheduleId = -1L;
            // For a row that exists, its id must be read while the cursor is still open. With a
            // negative position, -1 is passed to saveHoliday.
            if (position >= 0) {
                scheduleId = AbsentScheduleDao.fromCursor(
                        (Cursor) AbsenceScheduleFragment.getAdapter(owner).getItem(position)
                ).id;
            }
            // close the current cursor before saving
            AbsenceScheduleFragment.getAdapter(owner).getCursor().close();
            // Dividing by 1000 turns milliseconds into seconds, the unit used for startTime.
            int toTime = (int) (selectedDT.getTimeInMillis() / 1000);
            AbsenceScheduleFragment.saveHoliday(owner, scheduleId, startTime, toTime);
            // load a fresh cursor and redraw the list
            AbsenceScheduleFragment.getAdapter(owner).swapCursor(
                    AbsenceScheduleFragment.getDatabase(owner).getAllCursor()
            );
            // swapCursor replaces the data, and this call then redraws every row from it.
            AbsenceScheduleFragment.getAdapter(owner).notifyDataSetChanged();
            // The list goes into edit mode after each save.
            owner.setEditMode(true);
        }
    }
}
