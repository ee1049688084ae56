/*
 * Handles the Edit button on the contact detail screen by handing control to the activity's
 * checkHolidayAccess, with no state change of its own.
 */
package app.alarm.contact.listeners;

import android.view.View;

import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectContactDetailActivity;

public class AlarmContactEditClickListener implements View.OnClickListener {

    public final AlarmObjectContactDetailActivity activity;

    public AlarmContactEditClickListener(AlarmObjectContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.checkHolidayAccess();
    }
}
