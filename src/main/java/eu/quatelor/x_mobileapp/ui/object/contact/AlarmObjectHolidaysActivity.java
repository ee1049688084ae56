/*
 * Shows and edits the holiday period of one list entry: the holiday, its display reference and its
 * position arrive as intent extras, and two date pickers are set up from the holiday's start and
 * end dates. The pickers cannot go below the start of the current day, and stored dates earlier
 * than that are raised to it. Saving, cancelling and each picker's date changes are handled by
 * separate listener objects built with this activity. Those listeners can reach the holiday, the
 * calendars, the pickers and the changed flag through the static accessors.
 */
package eu.quatelor.x_mobileapp.ui.object.contact;

import android.os.Bundle;
import android.widget.Button;
import android.widget.DatePicker;

import app.base.BaseActivity;
import app.alarm.contact.listeners.HolidaysCancelClickListener;
import app.alarm.contact.listeners.HolidaysConfirmClickListener;
import app.alarm.contact.listeners.HolidaysEndDateChangedListener;
import app.alarm.contact.listeners.HolidaysStartDateChangedListener;

import eu.dorrivik.service2.model.HolidayInfo;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.Calendar;

public class AlarmObjectHolidaysActivity extends BaseActivity {

    /**
     * Read from the "holiday_info" extra; when it is missing, onCreateActivity returns before
     * building any view.
     */
    public HolidayInfo holiday;

    /**
     * Taken from the "position" extra, and 0 when the extra is absent.
     */
    public int position;

    public Button saveButton;

    public Button cancelButton;

    /**
     * Hold the dates currently shown by the pickers, in local time.
     */
    public Calendar startCalendar;
    public Calendar endCalendar;

    public DatePicker startPicker;
    public DatePicker endPicker;

    /**
     * Starts false on every new instance; only setChanged and direct field access change it.
     */
    public boolean changed = false;

    public static Button getSaveButton(AlarmObjectHolidaysActivity activity) {
        return activity.saveButton;
    }

    public static Button getCancelButton(AlarmObjectHolidaysActivity activity) {
        return activity.cancelButton;
    }

    public static Calendar getStartCalendar(AlarmObjectHolidaysActivity activity) {
        return activity.startCalendar;
    }

    public static Calendar getEndCalendar(AlarmObjectHolidaysActivity activity) {
        return activity.endCalendar;
    }

    public static void setStartCalendar(AlarmObjectHolidaysActivity activity, Calendar startCalendar) {
        activity.startCalendar = startCalendar;
    }

    public static HolidayInfo getHoliday(AlarmObjectHolidaysActivity activity) {
        return activity.holiday;
    }

    public static int getPosition(AlarmObjectHolidaysActivity activity) {
        return activity.position;
    }

    public static boolean isChanged(AlarmObjectHolidaysActivity activity) {
        return activity.changed;
    }

    public static void setChanged(AlarmObjectHolidaysActivity activity, boolean changed) {
        activity.changed = changed;
    }

    public static DatePicker getStartPicker(AlarmObjectHolidaysActivity activity) {
        return activity.startPicker;
    }

    public static DatePicker getEndPicker(AlarmObjectHolidaysActivity activity) {
        return activity.endPicker;
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {

        XmobileApplication.session.isDebugMode();

        // The holiday must be read first, because every later step uses its dates.
        holiday = (HolidayInfo) getIntent().getParcelableExtra("holiday_info");

        if (holiday == null) return;

        String reference = getIntent().getStringExtra("reference");

        position = getIntent().getIntExtra("position", 0);

        // Layout

        inflateContentWithTitle(R.layout.alarmobjectholidaydetail, reference);

        // components

        saveButton = (Button) findViewById(R.id.btnSave);
        saveButton.setOnClickListener(new HolidaysConfirmClickListener(this));

        cancelButton = (Button) findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(new HolidaysCancelClickListener(this));

        startPicker = (DatePicker) findViewById(R.id.holidayDatePicker1);
        endPicker = (DatePicker) findViewById(R.id.holidayDatePicker2);

        // Midnight of today, down to the second, becomes the lowest date either picker accepts.
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);

        long minDate = now.getTimeInMillis();

        startPicker.setMinDate(minDate);
        endPicker.setMinDate(minDate);

        // The holiday's dates are in seconds and are scaled by 1000 to milliseconds. For example,
        // a start a week in the past is below minDate, so the calendar opens on today instead.
        startCalendar = Calendar.getInstance();

        // Correct to minDate if lower

        if (holiday.getStartDate() * 1000L >= minDate) {
            startCalendar.setTimeInMillis(holiday.getStartDate() * 1000L);
        } else {
            startCalendar.setTimeInMillis(minDate);
        }

        endCalendar = Calendar.getInstance();

        if (holiday.getEndDate() * 1000L >= minDate) {
            endCalendar.setTimeInMillis(holiday.getEndDate() * 1000L);
        } else {
            endCalendar.setTimeInMillis(minDate);
        }

        // Calendar.MONTH is zero-based, and DatePicker.init expects the same, so the value is
        // passed unchanged.
        startPicker
                .init(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH),
                        new HolidaysStartDateChangedListener(this)
                );

        endPicker.init(endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH),
                endCalendar.get(Calendar.DAY_OF_MONTH),
                new HolidaysEndDateChangedListener(this));
    }


}
