/*
 * Shows the locally stored absence periods for one holiday set and keeps them in step with the
 * server. onCreateView reads the holiday result from the arguments, opens the DAO and binds its
 * cursor to the list. Users with edit rights change rows through the date picker and the context
 * menu, which write straight to the local table. Saving sends every row in a
 * ContactHolidaysSaveTask through loader, whose handleResult asks transform for the next task, so
 * a ContactHolidaysTask reload follows and syncHolidays writes its result back. onResume must run
 * before a save because loader is created there, and after each write the adapter cursor is closed
 * and replaced.
 */
package alarm.absent.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import app.database.AbsentSchedule;
import app.database.AbsentScheduleDao;
import app.database.DatabaseHolder;
import app.database.sync.HolidaySaver;
import app.response.parcel.HolidayResult;
import app.task.ContactHolidaysTask;
import app.task.ContactHolidaysSaveTask;
import app.task.RequestCallback;
import app.task.RequestTask;
import app.task.TaskTransformer;
import app.prefs.AppPreferences;

import eu.dorrivik.service2.model.ContactMember;
import eu.dorrivik.service2.model.HolidayInfo;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Lists the locally stored absence periods. Users with edit rights can add, redate and delete
 * them, submit the whole list with a ContactHolidaysSaveTask and reload the result into the local
 * table.
 */
public class AbsenceScheduleFragment extends android.support.v4.app.Fragment implements AdapterView.OnItemClickListener, TaskTransformer {

    /**
     * Local row id of the entry last long-pressed, set in onCreateContextMenu and read by the
     * remove action.
     */
    public long selectedId;
    /**
     * Runs server tasks and passes each finished one to transform; null until the first onResume.
     */
    public RequestCallback loader;

    public ListView listView;
    public AbsentRowCursorAdapter adapter;

    public AbsentScheduleDao database;
    /**
     * Holiday set from the fragment arguments; its holidayName names the set for both the save and
     * the reload request, and the reload result replaces the whole object.
     */
    public HolidayResult holidayInfos;

    /**
     * True while the save and cancel button bar is shown, meaning there are local changes that
     * have not been submitted.
     */
    public boolean editMode = false;

    /**
     * Returns the given fragment's adapter, which is null before onCreateView has run.
     */
    public static AbsentRowCursorAdapter getAdapter(AbsenceScheduleFragment fragment) {
        return fragment.adapter;
    }

    public static AbsentScheduleDao getDatabase(AbsenceScheduleFragment fragment) {
        return fragment.database;
    }

    @Override
    public void onPause() {
        super.onPause();
        // loader is only created in onResume(), so it may still be null here.
        if (loader != null) {
            loader.detach();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Created once and kept afterwards; submitHolidays depends on it being set.
        // A detached one is replaced; results go to this fragment's transform, not the activity's.
        if (loader == null || loader.context == null) {
            loader = new RequestCallback(getActivity()) {
                @Override
                public void handleResult(RequestTask t) {
                    // A non-null task from transform is run as the next request; null ends the
                    // chain through dismissDialog.
                    RequestTask next = transform(t);
                    if (next != null) execute(next, false);
                    else dismissDialog();
                }
            };
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.remove) {
            // The current cursor is closed before the delete, and a fresh one is swapped in
            // afterwards so the list shows the table as it is after the delete.
            adapter.getCursor().close();
            DatabaseHolder holder = database.holder;
            // The delete runs in its own transaction; if it throws, setTransactionSuccessful is
            // skipped and endTransaction rolls it back.
            holder.db.beginTransaction();
            try {
                database.delete(selectedId);
                holder.db.setTransactionSuccessful();
            } finally {
                holder.db.endTransaction();
            }

            adapter.swapCursor(database.getAllCursor());
            adapter.notifyDataSetChanged();

            // A deletion is only local, so the save and cancel bar is shown until the change is
            // submitted or cancelled.
            setEditMode(true);

            return true;
        }

        return false;
    }

    public final void syncHolidays() {
        // HolidaySaver rewrites the local rows from holidayInfos.holidays, then a fresh cursor
        // replaces the closed one and edit mode ends, because local and server data now match.
        adapter.getCursor().close();
        HolidaySaver syncManager = new HolidaySaver(getActivity());
        syncManager.saveHolidays(holidayInfos.holidays);
        adapter.swapCursor(database.getAllCursor());
        adapter.notifyDataSetChanged();
        if (editMode) {
            editMode = false;
            updateButtonBar();
        }
        updateButtonBar();
    }

    public final void updateButtonBar() {
        // Needs the fragment view; getView() is null before onCreateView and after onDestroyView.
        ViewGroup viewGroup = (ViewGroup) getView().findViewById(R.id.editContainerButtons);
        // Shows the bar by sliding it up; hides it by sliding it down and setting GONE so it takes
        // no space.
        if (editMode) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);
            viewGroup.startAnimation(animation);
            viewGroup.setVisibility(View.VISIBLE);
        } else {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_down);
            viewGroup.startAnimation(animation);
            viewGroup.setVisibility(View.GONE);
        }
    }

    public final void setEditMode(boolean editMode) {
        // Only an actual change animates the bar, so a repeated call with the same value does
        // nothing.
        if (editMode != this.editMode) {
            this.editMode = editMode;
            updateButtonBar();
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if (v.getId() == R.id.listView) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;

            // Resolves the long-pressed row to its local id, which the remove item in
            // onContextItemSelected deletes later.
            Cursor scheduleCursor = (Cursor) listView.getItemAtPosition(info.position);
            AbsentSchedule schedule = AbsentScheduleDao.fromCursor(scheduleCursor);
            selectedId = schedule.id;

            MenuInflater inflater = getActivity().getMenuInflater();
            inflater.inflate(R.menu.menu_context_contact, menu);
            menu.setHeaderTitle("Wissen");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Cursor holidayCursor = (Cursor) adapter.getItem(position);

        AbsentSchedule schedule = AbsentScheduleDao.fromCursor(holidayCursor);
        long start = schedule.scheduleStart;
        long end = schedule.scheduleEnd;

        // A tap opens the start date picker first and passes along the row's stored start and end,
        // both in seconds.
        showDatePicker(position, start, end, true);
    }

    public void showDatePicker(final int position, long start, long end, boolean startDate) {

        String text;
        if (startDate) {
            text = "Kies begindatum";
        } else {
            text = "Kies einddatum";
        }

        Long dateNow;
        if (startDate) {
            dateNow = start;
        } else {
            dateNow = end;
        }

        // Stored times are in seconds and Calendar expects milliseconds, so 1700000000 becomes
        // 1700000000000.
        dateNow = dateNow * 1000;


        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateNow);

        DatePickerDialog dialog = new DatePickerDialog(getActivity(),
                new ScheduleTabDateSetListener(this, startDate, end, position, start),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        dialog.setTitle(text);

        // For a start that already lies in the past, the lower limit is that day with hour and
        // minute set to zero, so a start of yesterday 14:30 still allows yesterday; for a future
        // start the date cannot be moved before now.
        if (startDate) {
            calendar.setTimeInMillis(start * 1000);
            if (calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
            } else {
                dialog.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis());
            }
        } else {
            // The end date cannot be set earlier than the start moment.
            Calendar startDateCalendar = Calendar.getInstance();
            startDateCalendar.setTimeInMillis(start * 1000);
            dialog.getDatePicker().setMinDate(startDateCalendar.getTimeInMillis());
        }

        dialog.show();
    }

    public static void saveHoliday(AbsenceScheduleFragment fragment, long scheduleId, long startTimeStamp,
                                   long endTimeStamp) {
        // A non-negative scheduleId updates that row's times; a negative one inserts a new row
        // whose scheduleId stays null. Both paths run in one transaction.
        DatabaseHolder holder = fragment.database.holder;
        holder.db.beginTransaction();
        try {
            if (scheduleId >= 0) {
                fragment.database.updateTimes(scheduleId, startTimeStamp, endTimeStamp);
            } else {
                AbsentSchedule schedule = new AbsentSchedule();
                schedule.scheduleId = null;
                schedule.scheduleStart = startTimeStamp;
                schedule.scheduleEnd = endTimeStamp;
                fragment.database.insert(schedule);
            }
            holder.db.setTransactionSuccessful();
        } finally {
            holder.db.endTransaction();
        }
    }

    public static void submitHolidays(AbsenceScheduleFragment fragment) {
        Context context = fragment.getActivity();
        // Reads through a separate DAO instance that is closed right away, so the fragment's own
        // connection stays open for the list.
        AbsentScheduleDao scheduleDao = new AbsentScheduleDao(context);
        List<AbsentSchedule> schedules = scheduleDao.getAll();
        scheduleDao.close();

        ArrayList<HolidayInfo> holidayInfos = new ArrayList<>();
        // Each local row becomes one HolidayInfo carrying its getScheduleId value and its start
        // and end in seconds, so the whole list is submitted and not just the changed rows.
        for (AbsentSchedule schedule : schedules) {
            HolidayInfo holidayInfo = new HolidayInfo();
            holidayInfo.setId(schedule.getScheduleId());
            holidayInfo.setStartDate(schedule.scheduleStart);
            holidayInfo.setEndDate(schedule.scheduleEnd);
            holidayInfos.add(holidayInfo);
        }

        RequestTask holidaysTask =
                new ContactHolidaysSaveTask(fragment.holidayInfos.holidayName, holidayInfos);

        // Needs loader from onResume; when this task finishes, transform chains the reload.
        fragment.loader.execute(holidaysTask, true);

        // The button bar is hidden at once, before the server has answered.
        fragment.editMode = false;
        fragment.updateButtonBar();
    }

    /**
     * A finished ContactHolidaysSaveTask is followed by a ContactHolidaysTask for the same
     * holidayName. When that one finishes, its result replaces holidayInfos and rewrites the local
     * rows. Every path returns null.
     */
    @Override
    public RequestTask transform(RequestTask result) {
        // Returning a task makes handleResult run it next; returning null lets handleResult
        // dismiss the dialog.
        if (result instanceof ContactHolidaysSaveTask) {
            return new ContactHolidaysTask(holidayInfos.holidayName);
        } else if (result instanceof ContactHolidaysTask) {
            ContactHolidaysTask task = (ContactHolidaysTask) result;
            // The reload result replaces the argument data before syncHolidays writes its holidays
            // into the local table.
            holidayInfos = task.getResult();
            syncHolidays();
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ContactMember contactMember;

        // Without arguments or a holiday name there is nothing to list, so the hosting activity is
        // finished and no view is returned.
        if (getArguments() != null) {
            contactMember = getArguments().getParcelable("ContactMember");
            holidayInfos = getArguments().getParcelable("GetObjectContactHolidayInfosResult");
        }

        if (holidayInfos == null || holidayInfos.holidayName == null) {
            getActivity().finish();
            return null;
        }

        String contactFullName = getResources().getString(R.string.cl) + AppPreferences.getDetails().alarmObject.getReference();
        View rootView = inflater.inflate(R.layout.activity_alarm_object_absent_schedules, container, false);

        // Create a new Adapter
        database = new AbsentScheduleDao(getActivity());
        // This cursor stays open for the adapter and is closed on delete, on sync and in
        // onDestroyView.
        Cursor cursor = database.getAllCursor();
        adapter = new AbsentRowCursorAdapter(getActivity(), cursor);

        // Assign adapter to ListView
        listView = (ListView) rootView.findViewById(R.id.listView);
        listView.setAdapter(adapter);

        // Assign button listeners
        ImageButton addButton = (ImageButton) rootView.findViewById(R.id.addButton);
        TextView subText = (TextView) rootView.findViewById(R.id.subText);

        // Without edit rights the add button is hidden and no tap or long-press handlers are set,
        // so the list is read only.
        if (!AppPreferences.getDetails().isContactListEditable()) {
            addButton.setVisibility(View.GONE);
        } else {
            // Editing needs an active session, which is started here if it is not already running.
            if (!XmobileApplication.session.isActive()) {
                XmobileApplication.session.activate();
            }
            addButton.setOnClickListener(new AddAbsentScheduleTabClickListener(this));

            listView.setOnItemClickListener(this);
            listView.setOnCreateContextMenuListener(this);

        }

        // The subtitle is hidden only when the list is empty and the user cannot edit it.
        if (adapter.getCount() == 0 && !AppPreferences.getDetails().isContactListEditable()) {
            subText.setVisibility(View.GONE);
        }

        // Save and cancel are wired for every user, but their bar is visible only in edit mode.
        Button saveButton = (Button) rootView.findViewById(R.id.saveButton);
        saveButton.setOnClickListener(new SaveAbsentTabClickListener(this));

        Button cancelButton = (Button) rootView.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(new CancelAbsentTabClickListener(this));

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the cursor and the DAO's connection that onCreateView opened for this view.
        if (adapter != null) adapter.getCursor().close();
        if (database != null) database.holder.close();
    }
}
