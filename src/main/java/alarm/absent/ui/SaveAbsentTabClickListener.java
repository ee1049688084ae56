/*
 * Click listener that passes each click to the static AbsenceScheduleFragment.submitHolidays,
 * together with the fragment given at construction.
 */
package alarm.absent.ui;

import android.view.View;

public class SaveAbsentTabClickListener implements View.OnClickListener {

    /**
     * Passed unchanged to submitHolidays on every click.
     */
    public final AbsenceScheduleFragment fragment;

    public SaveAbsentTabClickListener(AbsenceScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Delegates the whole action to the fragment; this listener keeps no state of its own.
        AbsenceScheduleFragment.submitHolidays(fragment);
    }
}
