/*
 * Shows each absent schedule in a cursor as a row with its start and end dates in day-month-year
 * form. CursorAdapter calls newView to inflate a row and then bindView to fill it from the current
 * cursor row. Both methods use the inflater and date format that the constructor creates once per
 * adapter.
 */
package alarm.absent.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import app.database.AbsentSchedule;
import app.database.AbsentScheduleDao;

import eu.quatelor.seris.client.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AbsentRowCursorAdapter extends CursorAdapter {

    public LayoutInflater inflater;
    public SimpleDateFormat dateFormat;

    public AbsentRowCursorAdapter(Context context, Cursor c) {
        // Passing 0 as flags turns off the automatic requery and content-observer behaviour, so
        // the cursor's owner has to supply fresh data.
        super(context, c, 0);
        this.inflater = LayoutInflater.from(context);
        // One format instance is shared by every row, with the pattern applied in the device's
        // default locale.
        this.dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // CursorAdapter has already moved the cursor to this row before calling bindView, so the
        // DAO reads the current row.
        AbsentSchedule schedule = AbsentScheduleDao.fromCursor(cursor);

        ((TextView) view.findViewById(R.id.from)).setText(dateFormat.format(new Date(schedule.scheduleStart * 1000)));
        ((TextView) view.findViewById(R.id.to)).setText(dateFormat.format(new Date(schedule.scheduleEnd * 1000)));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The inflated row has no parent, and bindView fills in its two date views afterwards.
        return inflater.inflate(R.layout.absentschedule_row, null);
    }
}
