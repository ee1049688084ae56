/*
 * Cancels holiday editing: hides the save and cancel buttons and closes the activity without
 * calling setResult.
 */
package app.alarm.contact.listeners;

import android.view.View;

import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectHolidaysActivity;

/**
 * Listener for Holiday negative commit in {@link AlarmObjectHolidaysActivity}.
 *
 * @see AlarmObjectHolidaysActivity
 */
public class HolidaysCancelClickListener implements View.OnClickListener {

  public final AlarmObjectHolidaysActivity activity;

  public HolidaysCancelClickListener(AlarmObjectHolidaysActivity activity){
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    // Because setResult is never called, Android returns RESULT_CANCELED to the caller with no
    // data.
    AlarmObjectHolidaysActivity.getSaveButton(activity).setVisibility(View.GONE);
    AlarmObjectHolidaysActivity.getCancelButton(activity).setVisibility(View.GONE);
    activity.finish();
  }

}
