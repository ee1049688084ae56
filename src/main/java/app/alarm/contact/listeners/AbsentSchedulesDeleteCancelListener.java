/*
 * Undoes a pending delete when the user declines it: the dialog is closed, and the activity's
 * adapter puts back the row at the position captured earlier. The which argument is never read, so
 * every button wired to this listener behaves the same.
 */
package app.alarm.contact.listeners;

import android.content.DialogInterface;

import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectNewAbsentSchedulesActivity;

/**
 * Alert dialog callback that dismisses the dialog and hands the item position back to the adapter.
 *
 * @see AlarmObjectNewAbsentSchedulesActivity
 */
public class AbsentSchedulesDeleteCancelListener implements DialogInterface.OnClickListener {
  public final AlarmObjectNewAbsentSchedulesActivity activity;
  /**
   * Adapter row captured when the dialog was built.
   */
  public final int position;
  public AbsentSchedulesDeleteCancelListener(AlarmObjectNewAbsentSchedulesActivity activity,
                                             int position) {
    this.activity = activity;
    this.position = position;
  }
  @Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    // Dismisses first, then restores the item. The stored position must still match the adapter's
    // item, or another row is restored.
    AlarmObjectNewAbsentSchedulesActivity.getAdapter(activity).restoreItem(position);
  }

}
