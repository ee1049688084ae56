/*
 * Shows the schedules of the current alarm object, taken from the activity model, and lets the
 * user move the end time of the selected schedule. showTimePicker opens a 24-hour picker whose
 * listener is built around this activity, and onEndTimeSet turns the chosen hour and minute into
 * epoch seconds and sends an AlarmScheduleTask through a RequestCallback. The reply comes back
 * through transform, which copies the server's times onto selectedSchedule and refreshes the
 * adapter. Schedule times are epoch seconds, with 0 meaning unset, and formatScheduleRange turns
 * them into row labels.
 */
package eu.quatelor.x_mobileapp.ui.object.schedule;

import android.app.TimePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.prefs.AppPreferences;
import app.task.AlarmScheduleTask;
import app.task.RequestCallback;
import app.task.RequestTask;
import app.task.TaskTransformer;
import app.base.BaseActivity;
import app.ui.schedule.ScheduleAdapter;
import app.ui.schedule.ScheduleItemClickListener;
import app.ui.schedule.ScheduleTimeSetListener;

import eu.dorrivik.service2.model.ObjectSchedule;
import eu.dorrivik.service2.response.SetObjectScheduleTimeResponse;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.services.apprest.AlarmObjectScheduleIntentService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AlarmObjectSchedulesActivity extends BaseActivity implements TaskTransformer {

	/**
	 * Set only when the list is non-empty; transform calls notifyDataSetChanged on it after a
	 * matching update.
	 */
	public ArrayAdapter<ObjectSchedule> adapter;

	public List<ObjectSchedule> schedules;
	
	public ListView listView;
	
	/**
	 * The schedule that onEndTimeSet sends and that transform compares replies against;
	 * onCreateActivity starts it at the first list entry.
	 */
	public ObjectSchedule selectedSchedule;
	
	/**
	 * Used when a boundary falls on a day other than today; both formats follow the default locale
	 * and time zone.
	 */
	public SimpleDateFormat dateTimeFormat = 
			new SimpleDateFormat("EE d MMM HH:mm", Locale.getDefault());

	public SimpleDateFormat timeFormat = 
			new SimpleDateFormat("HH:mm", Locale.getDefault());
	
	public void onResume()
	{
		super.onResume();
	}

    public void showTimePicker() {
    	
    	if(selectedSchedule == null)
    		return;
    	
    	int hour, minute;
    	
    	Calendar calendar = Calendar.getInstance();

    	// The picker starts at the schedule's end time when one is set (seconds, hence times
    	// 1000), otherwise at the current time.
    	if( selectedSchedule.getEndTime() > 0 )
    		calendar.setTimeInMillis(selectedSchedule.getEndTime() * 1000l);
    	
    	hour = calendar.get(Calendar.HOUR_OF_DAY);
    	minute = calendar.get(Calendar.MINUTE);
    	
    	if(app.isLoggedIn())
    	{
    		String.format("set time to %02d:%02d", hour, minute);
    	}
    	
        TimePickerDialog dialog = new TimePickerDialog(
        		this,
        		new ScheduleTimeSetListener(AlarmObjectSchedulesActivity.this),
        		hour, minute, true);
        
        dialog.show();
    }

    public void onEndTimeSet(int hourOfDay, int minute) {
    	
    	// Starting from now keeps today's date; leftover milliseconds are dropped by the division
    	// into seconds below.
    	Calendar calendar = Calendar.getInstance();
    	calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
    	calendar.set(Calendar.MINUTE, minute);
    	calendar.set(Calendar.SECOND, 0);
    	
    	// a time already passed today means the same time tomorrow
    	if( Calendar.getInstance().after(calendar) )
    		calendar.add(Calendar.HOUR, 24);
    	
    	// Example: at 14:00 a pick of 09:30 has already passed, so the calendar moves to 09:30
    	// tomorrow before conversion to epoch seconds.
    	long endTime = (int) (calendar.getTimeInMillis() / 1000l);
    	
    	if( this.selectedSchedule != null ) {
    		// RequestCallback is given this activity as its TaskTransformer, and transform below
    		// handles the AlarmScheduleTask result.
    		AlarmScheduleTask task = new AlarmScheduleTask(this.selectedSchedule.getId(), null, endTime);
    		new RequestCallback(this).execute(task, true);
    	}
    }

	@SuppressWarnings("unchecked")
	@Override
	public void onCreateActivity(Bundle savedInstanceState) {
		
		app.isLoggedIn();
		
		if(model == null)
			return;
		
		// The model must be an ObjectScheduleListResult; its schedules become this activity's
		// list.
		schedules=((AlarmObjectScheduleIntentService.ObjectScheduleListResult)model).schedules;
		inflateContentWithTitle(R.layout.alarmobjectschedules, 
				 	getResources().getString(R.string.cl)
				 	+AppPreferences.getDetails().alarmObject.getReference());
		
		listView = (ListView)findViewById(R.id.schedules);

		// A null or empty list shows the no-schedules label instead and leaves adapter and
		// selectedSchedule null.
		if( this.schedules == null || this.schedules.size() == 0 )
		{
			listView.setVisibility(View.GONE);
			
			TextView labelNoSchedules = (TextView)findViewById(R.id.labelNoSchedules);
			labelNoSchedules.setVisibility(View.VISIBLE);
		}
		else
		{
			// The first schedule is preselected so the picker has a target before any row is
			// clicked.
			selectedSchedule = this.schedules.get(0);
			adapter = new ScheduleAdapter(this, this, R.layout.schedule_row, this.schedules);
			listView.setAdapter(adapter);
	        listView.setOnItemClickListener(new ScheduleItemClickListener(this));
		}
		
	}

	public static Spanned fromHtmlCompat(String html)
	{
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
		else
			return Html.fromHtml(html);
	}
	
	/**
	 * Returns a formatted string for the time of the schedule.
	 * 
	 * Depending on the values of the schedule start and end time,
	 * will return a string denoting end only, start only, or
	 * start and end, in forms of HH:mm, or EE d MMM HH:mm.
	 */
	public String formatScheduleRange(ObjectSchedule schedule)
	{
		long startTime = schedule.getStartTime();
		long endTime = schedule.getEndTime();
		
		Date startDate = new Date( startTime * 1000l );
		Date endDate = new Date( endTime * 1000l );
		Date nowDate = new Date();
		
		// Days are compared as yyyyMMdd strings, so two times share a day when their local dates
		// match, whatever the hour.
		SimpleDateFormat dateFormat = 
				new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		
		if( startTime == 0 && endTime == 0 ) {
			// no end time set
			return getResources().getString(R.string.no_end_time);
		}
		else if( startTime == 0 ) {
			// no start time
			
			// showing only "end time"
			
			String dateStrEnd = dateFormat.format(endDate);
			String dateStrNow = dateFormat.format(nowDate);
			
			if( dateStrEnd.equals(dateStrNow) ) {
				// end time today - display only time
				return getResources().getString(R.string.schedule_now) + " - " +
						timeFormat.format(endDate);
			}
			else {
				// end time on another day - display date and time
				return getResources().getString(R.string.schedule_now) + " - " +
						dateTimeFormat.format(endDate);
			}

		}
		else {
			// start time set

			// check if schedule is starting today.
			boolean startEndSameDay = false;
			
			String dateStrStart = dateFormat.format(startDate);
			String dateStrEnd = dateFormat.format(endDate);
			String dateStrNow = dateFormat.format(nowDate);
			
			// no end time - showing only the start time
			if( endTime == 0 )
				return dateStrStart.equals(dateStrNow) ? timeFormat.format(startDate) : dateTimeFormat.format(startDate);
			
			// A start with no end has already returned, so from here both times are nonzero.
			if( dateStrStart.equals(dateStrEnd) )
				startEndSameDay = true;
			
			// Example: start today 08:00 and end today 17:00 give "08:00 - 17:00"; an end on
			// another day adds its day and month.
			if( dateStrStart.equals(dateStrNow) ) {
				
				// starting today
				
				// if end is same day - show just time
				// if end is different day - show end with date
				
				if( startEndSameDay ) {
					return timeFormat.format(startDate) + " - " +
							timeFormat.format(endDate);
				}
				else {
					return timeFormat.format(startDate) + " - " +
							dateTimeFormat.format(endDate);					
				}
				
			}
			else {
				
				// starting on another day
				
				if( startEndSameDay ) {
					return dateTimeFormat.format(startDate) + " - " +
							timeFormat.format(endDate);
				}
				else {
					return dateTimeFormat.format(startDate) + " - " +
							dateTimeFormat.format(endDate);					
				}

			}

			
		}

	}
	
	@Override
	public RequestTask transform(RequestTask input) {
		
		// Only AlarmScheduleTask results are handled; every path returns null.
		if (input instanceof AlarmScheduleTask) {
			
			AlarmObjectScheduleIntentService.ScheduleTimeResult resultWrapper = 
					((AlarmScheduleTask) input).getResult();
			
			// updating the schedule, set new times on the available schedule
			
			if( "Ok".equals(resultWrapper.response.getResultCode()) ) {

				if( this.selectedSchedule != null ) {
					
					SetObjectScheduleTimeResponse response = resultWrapper.response;
					
					// A success without a schedule shows its text and returns early, so the toast
					// at the end does not run.
					if( response.getSchedule() == null ) {
						// no schedule returned - only show the result text
						String text = resultWrapper.response.getResultText();
						
						if(text != null && text.length() > 0) {
							
							Toast.makeText(this, text, Toast.LENGTH_LONG).show();
						}
						return null;
					}
					
					// Times are copied only when the reply is for the schedule still selected; a
					// reply for another id changes nothing.
					if( response.getSchedule().getId().equals(
								this.selectedSchedule.getId()) ) {
			    			
						// this is our schedule
						
						this.selectedSchedule.setStartTime(
								response.getSchedule().getStartTime());
						this.selectedSchedule.setEndTime(
								response.getSchedule().getEndTime());

						this.adapter.notifyDataSetChanged();
					}
				}

			}
			else
			{
				String description = getString(R.string.error_schedule);
				
				// The error string is appended to the server text, or used alone when that text is
				// empty: server text T and error string E give "T E".
				if( !description.isEmpty() ) {
					if( resultWrapper.response.getResultText() == null || 
							resultWrapper.response.getResultText().isEmpty() ) {
						resultWrapper.response.setResultText(description);
					}
					else {
						description = resultWrapper.response.getResultText()+" "+description;
						resultWrapper.response.setResultText(description);
					}
				}
				
				showRequestError();
			}
			
			
			// Reached on success with a schedule and on every failure, so both show the result
			// text as a long toast.
			String text = resultWrapper.response.getResultText();
			
			if(text != null && text.length() > 0) {
				
				Toast.makeText(this, text, Toast.LENGTH_LONG).show();				
			}

		}

		return null;
	}
	
}
