/*
 * Opens the absent-schedule editor from the add button by calling the activity's openSchedule with
 * -1L.
 */
package app.alarm.contact.listeners;

import android.view.View;

import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectNewAbsentSchedulesActivity;

/**
 * Add new schedule button callback.
 *
 * @see AlarmObjectNewAbsentSchedulesActivity
 */
public class AbsentSchedulesAddClickListener implements View.OnClickListener {
  public final AlarmObjectNewAbsentSchedulesActivity activity;
  public AbsentSchedulesAddClickListener(AlarmObjectNewAbsentSchedulesActivity activity){
    this.activity = activity;
  }
  @Override public void onClick(View v) {
    // The constant -1L is passed instead of the id of an existing schedule, and the activity
    // decides what it opens for it.
    activity.openSchedule(-1L);
  }
}
