/*
 * Stores the picked start date and, if it now passes the end date, moves the end picker to the
 * same day. It shares the changed flag with the end listener so each update is applied once.
 */
package app.alarm.contact.listeners;

import android.widget.DatePicker;

import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectHolidaysActivity;

/**
 * Listener for the Holiday start date picker in {@link AlarmObjectHolidaysActivity}.
 * Moves the end date along when the start date passes it.
 *
 * @see AlarmObjectHolidaysActivity
 */
public class HolidaysStartDateChangedListener implements DatePicker.OnDateChangedListener {
  public final AlarmObjectHolidaysActivity activity;
  public HolidaysStartDateChangedListener(AlarmObjectHolidaysActivity activity){
    this.activity = activity;
  }
  @Override public void onDateChanged(DatePicker v, int year, int monthOfYear, int dayOfMonth) {
    // clear() zeroes the time fields, so after() compares whole days only.
    AlarmObjectHolidaysActivity.getStartCalendar(activity)
        .clear();
    AlarmObjectHolidaysActivity.getStartCalendar(activity)
        .set(year, monthOfYear, dayOfMonth);
    // A set flag means the end listener triggered this callback through updateDate. The flag is
    // cleared instead of updating the end picker again.
    if(!AlarmObjectHolidaysActivity.isChanged(activity)) {
      if (AlarmObjectHolidaysActivity.getStartCalendar(activity)
          .after(AlarmObjectHolidaysActivity.getEndCalendar(activity))) {
        // The flag must be set before updateDate, because updateDate can call the end listener
        // right away.
        AlarmObjectHolidaysActivity.setChanged(activity, true);
        AlarmObjectHolidaysActivity.getEndPicker(activity)
            .updateDate(year, monthOfYear, dayOfMonth);
      }
    }else AlarmObjectHolidaysActivity.setChanged(activity, false);
  }
}
