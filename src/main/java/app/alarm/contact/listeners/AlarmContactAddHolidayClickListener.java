/*
 * Opens the contact detail screen's holiday editor on a new holiday whose start and end are both
 * the current time, and does so only while the screen is in edit mode.
 */
package app.alarm.contact.listeners;

import android.view.View;

import eu.dorrivik.service2.model.HolidayInfo;
import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectContactDetailActivity;

import java.util.Date;

public class AlarmContactAddHolidayClickListener implements View.OnClickListener {

    public final AlarmObjectContactDetailActivity activity;

    public AlarmContactAddHolidayClickListener(AlarmObjectContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.editing) {
            HolidayInfo info = new HolidayInfo();
            // Milliseconds divided by 1000 give whole epoch seconds, the unit the holiday setters
            // receive after the int cast.
            long time = (new Date().getTime() / 1000);
            info.setStartDate((int) time);
            time = (new Date().getTime() / 1000);
            info.setEndDate((int) time);
            activity.openHolidayEditor(info, -1);
        }
    }
}
