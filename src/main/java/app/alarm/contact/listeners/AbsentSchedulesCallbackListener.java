/*
 * Registers an absent-schedules activity as the schedule adapter's item action listener, keeping
 * that activity in a final field set once by the constructor.
 */
package app.alarm.contact.listeners;

import alarm.absent.ui.AbsentScheduleAdapter;
import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectNewAbsentSchedulesActivity;

/**
 * Absent Schedule card action callbacks.
 *
 * @see AlarmObjectNewAbsentSchedulesActivity
 */
public class AbsentSchedulesCallbackListener implements AbsentScheduleAdapter.ItemActionListener {
  public final AlarmObjectNewAbsentSchedulesActivity activity;
  public AbsentSchedulesCallbackListener(AlarmObjectNewAbsentSchedulesActivity activity) {
    this.activity = activity;
  }
}
