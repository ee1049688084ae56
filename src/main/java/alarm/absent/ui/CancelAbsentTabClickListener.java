/*
 * Click listener that calls syncHolidays on the AbsenceScheduleFragment given at construction,
 * whichever view was clicked.
 */
package alarm.absent.ui;

import android.view.View;

public class CancelAbsentTabClickListener implements View.OnClickListener {

    /**
     * Fixed at construction and never replaced.
     */
    public final AbsenceScheduleFragment owner;

    public CancelAbsentTabClickListener(AbsenceScheduleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Delegates the whole action to the fragment; this listener keeps no state of its own.
        owner.syncHolidays();
    }
}
