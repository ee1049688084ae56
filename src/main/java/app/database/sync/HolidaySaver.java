/*
 * Replaces the stored absence schedules with the given holidays. The wipe commits in its own
 * transaction before any insert, so a null list or a failing insert leaves the table empty instead
 * of restoring the old rows. All inserts share a second transaction, and dao.close runs after
 * either the null return or the insert transaction.
 */
package app.database.sync;

import android.content.Context;

import app.database.AbsentSchedule;
import app.database.AbsentScheduleDao;
import app.database.DatabaseHolder;

import eu.dorrivik.service2.model.HolidayInfo;

import java.util.ArrayList;

public class HolidaySaver {

    public Context context;
    public AbsentScheduleDao dao;

    public HolidaySaver(Context context) {
        super();
        this.context = context;
    }

    public void saveHolidays(ArrayList<HolidayInfo> holidays) {

        dao = new AbsentScheduleDao(context);
        DatabaseHolder database = dao.holder;

        database.open();

        database.db.beginTransaction();
        try {
            dao.db.delete("absentschedule", null, null);

            database.db.setTransactionSuccessful();
        } finally {
            database.db.endTransaction();
        }

        // A null list counts as no holidays, so the table stays empty after the committed wipe.
        if (holidays == null) {
            dao.close();
            return;
        }


        database.db.beginTransaction();
        try {
            for (HolidayInfo holiday : holidays) {
                AbsentSchedule schedule = new AbsentSchedule();
                schedule.scheduleEnd = holiday.getEndDate();
                schedule.scheduleId = holiday.getId();
                schedule.scheduleStart = holiday.getStartDate();
                dao.insert(schedule);
            }

            database.db.setTransactionSuccessful();
        } finally {
            database.db.endTransaction();
            dao.close();
        }
    }
}
