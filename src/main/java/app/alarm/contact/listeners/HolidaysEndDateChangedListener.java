/*
 * Stores the picked end date and, if it now falls before the start date, moves the start picker to
 * the same day. A shared changed flag stops the two date listeners from echoing each other's
 * updates.
 */
package app.alarm.contact.listeners;

import android.widget.DatePicker;

import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectHolidaysActivity;

/**
 * Listener for the Holiday end date picker in {@link AlarmObjectHolidaysActivity}.
 * Moves the start date along when the end date falls before it.
 *
 * @see AlarmObjectHolidaysActivity
 */
public class HolidaysEndDateChangedListener implements DatePicker.OnDateChangedListener {
  public final AlarmObjectHolidaysActivity activity;
  public HolidaysEndDateChangedListener(AlarmObjectHolidaysActivity activity){
    this.activity = activity;
  }
  @Override public void onDateChanged(DatePicker v, int year, int monthOfYear, int dayOfMonth) {
    // clear() zeroes the time fields, so before() compares whole days only.
    AlarmObjectHolidaysActivity.getEndCalendar(activity)
        .clear();
    AlarmObjectHolidaysActivity.getEndCalendar(activity)
        .set(year, monthOfYear, dayOfMonth);
    // A set flag means this call came from the start listener's updateDate. The flag is then reset
    // and nothing is pushed back.
    if(!AlarmObjectHolidaysActivity.isChanged(activity)) {
      if (AlarmObjectHolidaysActivity.getEndCalendar(activity)
          .before(AlarmObjectHolidaysActivity.getStartCalendar(activity))) {
        AlarmObjectHolidaysActivity.setChanged(activity, true);
        // The flag is set before updateDate so that the start listener's resulting callback stands
        // down.
        AlarmObjectHolidaysActivity.getStartPicker(activity)
            .updateDate(year, monthOfYear, dayOfMonth);
      }
    }else AlarmObjectHolidaysActivity.setChanged(activity, false);
  }
}
