/*
 * Commits the edited holiday. It hides the commit buttons, forces the range to be non-negative,
 * writes both dates to the holiday in whole seconds and returns the holiday and its list position
 * to the caller.
 */
package app.alarm.contact.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectHolidaysActivity;

/**
 * Listener for Holiday positive commit in {@link AlarmObjectHolidaysActivity}.
 *
 * @see AlarmObjectHolidaysActivity
 */
public class HolidaysConfirmClickListener implements View.OnClickListener {

  public final AlarmObjectHolidaysActivity activity;

  public HolidaysConfirmClickListener(AlarmObjectHolidaysActivity activity){
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    AlarmObjectHolidaysActivity.getSaveButton(activity).setVisibility(View.GONE);
    AlarmObjectHolidaysActivity.getCancelButton(activity).setVisibility(View.GONE);
    // If the end falls before the start, the start is moved to the end, giving a zero-length
    // holiday instead of a reversed one.
    if(AlarmObjectHolidaysActivity.getEndCalendar(activity).before(
        AlarmObjectHolidaysActivity.getStartCalendar(activity))){
      AlarmObjectHolidaysActivity.setStartCalendar(activity,
          AlarmObjectHolidaysActivity.getEndCalendar(activity));
    }
    // Milliseconds are divided by 1000 before the int cast. For example, 1,700,000,000,000 ms
    // becomes 1,700,000,000 s, which fits, but anything past 2,147,483,647 s would wrap.
    AlarmObjectHolidaysActivity.getHoliday(activity).setStartDate((int)(AlarmObjectHolidaysActivity.getStartCalendar(activity).getTimeInMillis() / 1000L));
    AlarmObjectHolidaysActivity.getHoliday(activity).setEndDate((int)(AlarmObjectHolidaysActivity.getEndCalendar(activity).getTimeInMillis() / 1000L));
    // The caller reads the extras "holiday_info" and "position", so those keys must match on both
    // sides.
    Intent output = new Intent();
    output.putExtra("holiday_info",
        AlarmObjectHolidaysActivity.getHoliday(activity));
    output.putExtra("position",
        AlarmObjectHolidaysActivity.getPosition(activity));
    activity.setResult(Activity.RESULT_OK, output);
    activity.finish();
  }

}
