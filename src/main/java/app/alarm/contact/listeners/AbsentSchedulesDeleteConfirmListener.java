/*
 * Carries out a confirmed delete. It reads the schedule at the stored row of the activity's
 * cursor, deletes it by id, swaps in a freshly queried cursor, then sends the schedules. All of
 * this state lives in the activity and is reached through its static accessors; the listener
 * itself holds only the activity and the row position.
 */
package app.alarm.contact.listeners;

import android.content.DialogInterface;

import app.database.AbsentSchedule;
import app.database.AbsentScheduleDao;
import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectNewAbsentSchedulesActivity;

/**
 * Alert dialog callback that deletes the schedule at the given position and reloads the list.
 *
 * @see AlarmObjectNewAbsentSchedulesActivity
 */
public class AbsentSchedulesDeleteConfirmListener implements DialogInterface.OnClickListener {
  public final AlarmObjectNewAbsentSchedulesActivity activity;
  /**
   * Row index into the activity's cursor as it stood when the dialog opened.
   */
  public final int position;
  public AbsentSchedulesDeleteConfirmListener(AlarmObjectNewAbsentSchedulesActivity activity,
                                             int position) {
    this.activity = activity;
    this.position = position;
  }
  @Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    // position must still be a valid row of the current cursor, because fromCursor reads whatever
    // row this moves to.
    AlarmObjectNewAbsentSchedulesActivity.getCursor(activity).moveToPosition(position);
    // fromCursor builds the schedule from the current cursor row; only its id is used here.
    AbsentSchedule schedule =
        AbsentScheduleDao.fromCursor(AlarmObjectNewAbsentSchedulesActivity.getCursor(activity));
    AlarmObjectNewAbsentSchedulesActivity.deleteSchedule(activity, schedule.id);
    // After the delete, a fresh cursor is loaded and handed to the adapter, so the list no longer
    // shows the removed row.
    AlarmObjectNewAbsentSchedulesActivity.setCursor(activity,
        AlarmObjectNewAbsentSchedulesActivity.getDatabase(activity).getAllCursor());
    AlarmObjectNewAbsentSchedulesActivity.getAdapter(activity)
        .changeCursor(AlarmObjectNewAbsentSchedulesActivity.getCursor(activity));
    // The schedules are sent only after the local list has been reloaded.
    activity.sendAbsentSchedules();
  }

}
