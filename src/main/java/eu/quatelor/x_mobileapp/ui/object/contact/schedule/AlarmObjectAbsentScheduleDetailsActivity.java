/*
 * Edits one absence schedule, either an existing row or a new one, and then pushes the whole local
 * schedule list to the server. onCreateActivity picks the start and end times and shows them in
 * four text views that share one click listener. The times come from the database row named by the
 * schedule_id extra, or from defaults when that extra is -1. saveSchedule writes the two times in
 * a transaction, reads every stored schedule back and hands a ContactHolidaysSaveTask to the
 * presenter; the response reaches transform, which closes the screen. The presenter is replaced on
 * each resume and detached on each pause, so saving needs the activity to be resumed.
 */
package eu.quatelor.x_mobileapp.ui.object.contact.schedule;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import app.response.parcel.HolidayResult;
import app.task.ContactHolidaysSaveTask;
import app.task.RequestCallback;
import app.task.RequestTask;
import app.task.TaskTransformer;
import app.base.BaseActivity;
import alarm.absent.ui.CloseScheduleClickListener;
import alarm.absent.ui.DateTimeClickListener;
import alarm.absent.ui.SaveScheduleClickListener;
import app.database.AbsentSchedule;
import app.database.AbsentScheduleDao;
import app.database.DatabaseHolder;

import eu.dorrivik.service2.model.HolidayInfo;
import eu.quatelor.seris.client.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AlarmObjectAbsentScheduleDetailsActivity extends BaseActivity implements TaskTransformer {
	public final static String TAG = AlarmObjectAbsentScheduleDetailsActivity.class.getSimpleName();
		
	/**
	 * -1 means a new schedule; saveSchedule treats any negative value as an insert.
	 */
	public long scheduleId;
	public HolidayResult listExtras;
	public RequestCallback presenter;
	
	// UI refs 
	public TextView fromDateView, fromTimeView; 
	public TextView toDateView, toTimeView;
	public ViewGroup editContainer;
	/**
	 * Starts false; showEditContainer reveals editContainer only while this is false, and it then
	 * leaves the flag true.
	 */
	public boolean editVisible = false;
	
	// Database
	public AbsentScheduleDao database;
	
	// Setting state
	public Calendar fromCalendar, toCalendar;
	/**
	 * Both formats use the device's default locale, so the month abbreviation in dd MMM yyyy
	 * follows the device language.
	 */
	public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
	public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
	
	/**
	 * One listener instance serves all four date and time views; it is given the activity rather
	 * than the views.
	 */
	public final View.OnClickListener clickListener = new DateTimeClickListener(this);
	
	/**
	 * These static accessors return the given activity's fields unchanged, so code outside the
	 * class can work from an activity reference alone.
	 */
	public static Calendar getFromCalendar(AlarmObjectAbsentScheduleDetailsActivity activity) {
		return activity.fromCalendar;
	}
	
	public static Calendar getToCalendar(AlarmObjectAbsentScheduleDetailsActivity activity) {
		return activity.toCalendar;
	}
	
	public static SimpleDateFormat getDateFormat(AlarmObjectAbsentScheduleDetailsActivity activity) {
		return activity.dateFormat;
	}
	
	public static SimpleDateFormat getTimeFormat(AlarmObjectAbsentScheduleDetailsActivity activity) {
		return activity.timeFormat;
	}
	
	/**
	 * Only a call made while editVisible is false does anything: it sets the flag, plays bottom_up
	 * on editContainer and makes it visible. editContainer must already be found, which happens at
	 * the end of onCreateActivity.
	 */
	public static void showEditContainer(AlarmObjectAbsentScheduleDetailsActivity activity) {
		if (activity.editVisible != true) {
			activity.editVisible = true; 
			
		    if (true == activity.editVisible) {
		        // down to up
		        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.bottom_up);
		        activity.editContainer.startAnimation(animation);
		        activity.editContainer.setVisibility(View.VISIBLE); 
		    } else {
			    // up to down
			    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.bottom_down);
			    activity.editContainer.startAnimation(animation);
			    activity.editContainer.setVisibility(View.GONE);
		    }	
		}
	}

	@Override
	public void onCreateActivity(Bundle savedInstanceState) {
			
		inflateContentWithTitle(R.layout.activity_alarm_object_absent_schedule_details, "Afwezigheid");
	  
		// Extract schedule ID from intent extras (-1 for adding a new schedule)
		scheduleId = getIntent().getLongExtra("schedule_id", -1);
		listExtras = getIntent().getParcelableExtra("list_extras");
		
		database = new AbsentScheduleDao(this);
		
		fromCalendar = Calendar.getInstance();
		toCalendar = Calendar.getInstance();

		// New schedule: it starts today at 00:00:00 and ends seven days later at 23:59:59, so
		// opened on the 10th the range is the 10th 00:00:00 to the 17th 23:59:59.
		if(scheduleId == -1) {
			fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
			fromCalendar.set(Calendar.MINUTE, 0);
			fromCalendar.set(Calendar.SECOND, 0);
			
			toCalendar.set(Calendar.HOUR_OF_DAY, 23);
			toCalendar.set(Calendar.MINUTE, 59);
			toCalendar.set(Calendar.SECOND, 59);
			toCalendar.add(Calendar.DAY_OF_MONTH, 7);
		} else {
			// Existing schedule: schedule_id must name a row, since the first row is read right
			// after moveToFirst without checking its result.
			Cursor cursor = database.db.query("absentschedule", database.columns, "_id = ?",
					new String[] {String.valueOf(scheduleId)}, null, null, "schedule_start");
			cursor.moveToFirst();
			AbsentSchedule s = AbsentScheduleDao.fromCursor(cursor);
			cursor.close();
			// Stored times are Unix seconds; the 1000L factor keeps the product in long
			// arithmetic, so 1700000000 becomes 1700000000000 ms without int overflow.
			fromCalendar.setTimeInMillis(s.scheduleStart * 1000L);
			toCalendar.setTimeInMillis(s.scheduleEnd * 1000L);
		}
		
		// Get UI refs
		fromDateView = (TextView) findViewById(R.id.absent_from_date);
		fromTimeView = (TextView) findViewById(R.id.absent_from_time);
		toDateView = (TextView) findViewById(R.id.absent_to_date);
		toTimeView = (TextView) findViewById(R.id.absent_to_time);
		
		// Display dates and times on the UI
		fromDateView.setText(dateFormat.format(fromCalendar.getTime()));
		fromTimeView.setText(timeFormat.format(fromCalendar.getTime()));
		
		toDateView.setText(dateFormat.format(toCalendar.getTime()));
		toTimeView.setText(timeFormat.format(toCalendar.getTime()));
		
		// Set click listeners to show date/time pickers
		fromDateView.setOnClickListener(clickListener);
		fromTimeView.setOnClickListener(clickListener);
		toDateView.setOnClickListener(clickListener);
		toTimeView.setOnClickListener(clickListener);
		
		// Save schedule on SAVE button click
		Button save = (Button) findViewById(R.id.saveButton);
		save.setOnClickListener(new SaveScheduleClickListener(this));
		 
		Button cancel = (Button) findViewById(R.id.cancelButton);
		cancel.setOnClickListener(new CloseScheduleClickListener(this));
		
		editContainer = (ViewGroup) findViewById(R.id.editContainer);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		// presenter is still null if the activity pauses before its first onResume.
		if(presenter != null) {
			presenter.detach();
		}
	}
	
	/**
	 * Releases the DAO's connection opened in onCreateActivity.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (database != null) database.holder.close();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// A new callback on every resume replaces the one detached in onPause.
		presenter = new RequestCallback(this);
	}

	/**
	 * Needs presenter (created in onResume) and listExtras to be non-null. The local write
	 * finishes before the sync list is read, so the new times are included; a failed write sends
	 * nothing.
	 */
	public static void saveSchedule(AlarmObjectAbsentScheduleDetailsActivity activity) {
			
		// Begin database transaction
		DatabaseHolder holder = activity.database.holder;
		holder.db.beginTransaction();
		
		// UNIX timestamps
		int fromUnixtime = (int) (activity.fromCalendar.getTimeInMillis() / 1000L);
		int toUnixtime = (int) (activity.toCalendar.getTimeInMillis() / 1000L);
		
		try {
			// A negative scheduleId adds a new schedule, otherwise an existing one is updated
			if(activity.scheduleId >= 0) {
				activity.database.updateTimes(activity.scheduleId, fromUnixtime, toUnixtime);
			} else {
				AbsentSchedule absent = new AbsentSchedule();
				absent.scheduleId = null;
				absent.scheduleStart = fromUnixtime;
				absent.scheduleEnd = toUnixtime;
				activity.database.insert(absent);
			}
			holder.db.setTransactionSuccessful();
		} catch(Exception e) {
			// The transaction is rolled back; nothing is sent and the screen stays open with the edit
			return;
		} finally {
			// Runs on both paths, including the return in catch; without setTransactionSuccessful
			// the write is rolled back.
			holder.db.endTransaction();
		}

		// A separate DAO reads the committed rows, so the list sent includes the schedule just
		// written.
		AbsentScheduleDao db = new AbsentScheduleDao(activity);
		List<AbsentSchedule> schedules = db.getAll();
		db.close();
			
		ArrayList<HolidayInfo> vacations = new ArrayList<HolidayInfo>();
		for(AbsentSchedule a: schedules) {
			HolidayInfo h = new HolidayInfo();
			h.setId(a.getScheduleId());
			h.setStartDate(a.scheduleStart);
			h.setEndDate(a.scheduleEnd);
			vacations.add(h);
		}
		// The list is sent under listExtras.holidayName, the same value the schedules list screen
		// uses as the contact's server id.
		ContactHolidaysSaveTask absentTask = new ContactHolidaysSaveTask(activity.listExtras.holidayName, vacations);

		// The response lands in transform, which closes this screen.
		activity.presenter.execute(absentTask, true);
	}
	
	@Override
	public RequestTask transform(RequestTask task) {
		// Any task result closes the screen; returning null asks for no follow-up task.
		finish();	
		return null;
	}
}
