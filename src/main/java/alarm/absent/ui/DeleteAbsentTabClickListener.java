package alarm.absent.ui;

import android.view.View;

public class DeleteAbsentTabClickListener implements View.OnClickListener {

    public final AbsenceScheduleFragment owner;

    public DeleteAbsentTabClickListener(AbsenceScheduleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Delegates the whole action to the fragment; this listener keeps no state of its own.
        owner.syncHolidays();
    }
}
