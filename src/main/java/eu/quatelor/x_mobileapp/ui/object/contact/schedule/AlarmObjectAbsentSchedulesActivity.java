/*
 * Shows one contact's absence schedules from the local database and lets the user change or delete
 * them before sending the full list to the server. onCreateActivity takes the server result from
 * BaseActivity's model and looks up the contact by its holidayName value. It can also list the
 * contact's phone numbers, and it binds a cursor of all schedules to the list. Editing is wired up
 * only when the contact list is editable: a tap opens a start-date picker, a long press offers
 * removal, and a removal reveals the edit buttons. syncHolidays sends every schedule with
 * ContactHolidaysSaveTask; transform then fetches the contact's holidays again, and
 * reloadSchedules stores them, re-queries the list and hides the buttons.
 */
package eu.quatelor.x_mobileapp.ui.object.contact.schedule;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import app.response.parcel.HolidayResult;
import app.prefs.AppPreferences;
import app.task.ContactHolidaysTask;
import app.task.ContactHolidaysSaveTask;
import app.task.RequestCallback;
import app.task.RequestTask;
import app.task.TaskTransformer;
import app.base.BaseActivity;
import alarm.absent.ui.AbsentRowCursorAdapter;
import alarm.absent.ui.AddAbsentScheduleClickListener;
import alarm.absent.ui.CancelAbsentClickListener;
import alarm.absent.ui.PhoneItemClickListener;
import alarm.absent.ui.SaveAbsentClickListener;
import alarm.absent.ui.ScheduleDateSetListener;
import app.database.AbsentSchedule;
import app.database.AbsentScheduleDao;
import app.database.Contact;
import app.database.ContactDao;
import app.database.ContactPhoneRow;
import app.database.DatabaseHolder;
import app.database.sync.HolidaySaver;

import eu.dorrivik.service2.model.ContactMember;
import eu.dorrivik.service2.model.HolidayInfo;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.ui.object.contact.EditContactActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AlarmObjectAbsentSchedulesActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, TaskTransformer {
	
	public AbsentRowCursorAdapter scheduleAdapter;
	public ListView scheduleListView;
	public RequestCallback presenter;
	public ListView phoneListView;
	public PhoneNumberAdapter phoneAdapter;
	public ViewGroup editContainer;
	public HolidayResult listExtras;
	public AbsentScheduleDao database;
	/**
	 * Row id of the schedule whose context menu was opened last; onContextItemSelected deletes
	 * this id.
	 */
	public long selectedId;

	public ContactMember contactMember;

	/**
	 * Mirrors the visibility of editContainerButtons; setButtonsVisible uses it to skip repeat
	 * animations.
	 */
	public boolean buttonsVisible = false;

	/**
	 * Only shows the denial message when accessGranted is false; it does not stop the caller from
	 * going on.
	 */
	public final void checkFeatureAccess(int featureId) {
		// Tell the user when access is not granted
		if (AppPreferences.getDetails().accessGranted == false) {
			XmobileApplication.session.showFeatureDenied();
		}
	}

	public static void checkAccess(AlarmObjectAbsentSchedulesActivity activity, int featureId) {
		activity.checkFeatureAccess(featureId);
	}

	public static void reloadSchedulesOf(AlarmObjectAbsentSchedulesActivity activity) {
		activity.reloadSchedules();
	}

	public static AbsentRowCursorAdapter getScheduleAdapter(AlarmObjectAbsentSchedulesActivity activity) {
		return activity.scheduleAdapter;
	}

	public static AbsentScheduleDao getDatabase(AlarmObjectAbsentSchedulesActivity activity) {
		return activity.database;
	}

	public static void showButtons(AlarmObjectAbsentSchedulesActivity activity) {
		activity.setButtonsVisible(true);
	}

	/**
	 * swapCursor hands back the old cursor without closing it, so it is closed here first.
	 * listExtras must already hold the latest server result, as transform sets it before calling
	 * this.
	 */
	@SuppressWarnings("rawtypes")
	public final void reloadSchedules() {
		// Close previous cursor
		scheduleAdapter.getCursor().close();
		
		// HolidaySaver gets the server's holidays before the list is re-queried, so the new cursor
		// is read only after it has run.
		new HolidaySaver(this).saveHolidays(listExtras.holidays);
		
		// Get all schedules from the database
		Cursor scheduleCursor = database.getAllCursor();
		
		// Bind schedules to the adapter
		scheduleAdapter.swapCursor(scheduleCursor);
		scheduleAdapter.notifyDataSetChanged();
		
		// Hide the edit buttons
		setButtonsVisible(false);
	}
	
	/**
	 * Sends every local schedule, not just changed ones. The result is handled by the chain in
	 * transform.
	 */
	@SuppressWarnings("rawtypes")
	public final void syncHolidays() {
		// A short-lived DAO reads all rows and is closed before the task is built; the activity's
		// own database field stays open.
		AbsentScheduleDao db = new AbsentScheduleDao(this);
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
		// Needs presenter from onResume and listExtras from onCreateActivity or the last
		// transform.
		ContactHolidaysSaveTask absentTask = new ContactHolidaysSaveTask(listExtras.holidayName, vacations);	
		presenter.execute(absentTask, true);
	}
	
	public static void syncHolidaysOf(AlarmObjectAbsentSchedulesActivity activity) {
		activity.syncHolidays();
	}
	
	@Override
	public void onCreateActivity(Bundle savedInstanceState) {
		// model is set by BaseActivity and must be a HolidayResult; a null one, or one without
		// holidayName, closes the screen below.
		listExtras = (HolidayResult) model;
		
		// A restored instance takes contactMember from the saved state, a fresh one from the
		// intent extras; it stays null if neither has it.
		if (savedInstanceState != null){
			contactMember = savedInstanceState.getParcelable("contactMember");
		}else{
			Intent arguments = getIntent();
			
			if(arguments != null) {
				Bundle b = arguments.getExtras();
				if(b != null){
					contactMember = b.getParcelable("contactMember");
				}
			}
		}
		
		// Returning right after finish skips inflation and every field set below.
		if(listExtras == null || listExtras.holidayName == null) {
			finish();
			return;
		}
				
		inflateContentWithTitle(
			R.layout.activity_alarm_object_absent_schedules, getResources().getString(R.string.cl) + AppPreferences.getDetails().alarmObject.getReference());
		
		// Initialize database
		database = new AbsentScheduleDao(this);
	    	
		// Get all schedules from the database
		Cursor scheduleCursor = database.getAllCursor();
		
		ContactDao contactDao = new ContactDao(this);
		// holidayName is used as the contact's server id, and the contact must exist locally,
		// because the first row is read without checking moveToFirst.
		Cursor contactCursor = contactDao.queryByServerIds((new String[] {this.listExtras.holidayName}));
		contactCursor.moveToFirst();
		Contact contact = ContactDao.fromCursor(contactCursor);
		contactCursor.close();
		
		
		TextView contactName = (TextView) findViewById(R.id.contactName);
		phoneListView = (ListView) findViewById(R.id.phoneListView);
		// Phone numbers are loaded only when the session allows it; otherwise phoneAdapter stays
		// null and the list keeps its layout visibility.
		if(XmobileApplication.session.showPhoneNumbers()){
			
			// Columns are read by position 0 to 6 below, so phoneColumns must keep that order.
			Cursor cursor = contactDao.db.query("contact_phones", contactDao.phoneColumns, "phone_contact_id = ? ",
			        new String[] {contact.serverId}, null, null, null, null);
			
			List<ContactPhoneRow> phones = new ArrayList<ContactPhoneRow>();
			while (cursor.moveToNext()) {
				ContactPhoneRow phone = new ContactPhoneRow();
				cursor.getLong(0);
				phone.serviceId = cursor.getString(1);
				phone.contactId = cursor.getString(2);
				phone.dial = cursor.getString(3);
				phone.setDescription(cursor.getString(4));
				phone.type = cursor.getString(5);
				phone.prio = cursor.getInt(6);
				
				phones.add(phone);
			}
			cursor.close();
			
			
			phoneAdapter = new PhoneNumberAdapter(this, phones);
			phoneListView.setAdapter(phoneAdapter);
			phoneListView.setVisibility(View.VISIBLE);
			
			phoneListView.setOnItemClickListener(new PhoneItemClickListener(this));
		}
		
		contactName.setText(contact.getDisplayName());
		
		// Setup scheduleAdapter to bind schedules to the listview
		scheduleAdapter = new AbsentRowCursorAdapter(this, scheduleCursor);
		
		// Reference the listview
		scheduleListView = (ListView) findViewById(R.id.listView);
		scheduleListView.setAdapter(scheduleAdapter);
				
		
		ImageButton addButton = (ImageButton) findViewById(R.id.addButton);
		TextView subText = (TextView) findViewById(R.id.subText);
		
		// Editing hooks are attached only for an editable contact list; otherwise the add button
		// is hidden and taps and long presses on rows do nothing.
		if(AppPreferences.getDetails().isContactListEditable()) {
			
			// Show the add absent schedule overview
			addButton.setOnClickListener(new AddAbsentScheduleClickListener(this));
			scheduleListView.setOnItemClickListener(this);
			this.registerForContextMenu(scheduleListView);
		} else {
			addButton.setVisibility(View.GONE);
		}
		
		// The sub text is hidden only when there is nothing to show and nothing can be added.
		if(scheduleAdapter.getCount() == 0 && !AppPreferences.getDetails().isContactListEditable()) {
			subText.setVisibility(View.GONE);
		}
		
		Button saveButton = (Button) findViewById(R.id.saveButton);
		saveButton.setOnClickListener(new SaveAbsentClickListener(this));
		
		Button cancelButton = (Button) findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(new CancelAbsentClickListener(this));
		
		editContainer = (ViewGroup) findViewById(R.id.editContainer);
		
		XmobileApplication.session.notifyScreenShown();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		if(presenter != null) {
			presenter.detach();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Created once; later resumes reuse the same callback that onPause detached.
		if(presenter == null) {
			presenter = new RequestCallback(this);
		}
	}
	
	/**
	 * Two-step chain. After ContactHolidaysSaveTask, the returned ContactHolidaysTask fetches the
	 * contact data again. Its result replaces both model and listExtras, and reloadSchedules then
	 * stores and shows it. Returning null ends the chain.
	 */
	@Override
	public RequestTask transform(RequestTask task) {
		
		if(task instanceof ContactHolidaysSaveTask) {
			return new ContactHolidaysTask(this.listExtras.holidayName);
		} else if(task instanceof ContactHolidaysTask) {
			ContactHolidaysTask contactsTask = (ContactHolidaysTask) task;
			model = contactsTask.getResult();
			listExtras = contactsTask.getResult();
			
			reloadSchedules();
			return null;
		}
		
		return null;
	}
	
	/**
	 * Returns early when the state is unchanged, so each real change plays its animation once.
	 */
	public final void setButtonsVisible(boolean visible) {
		if(visible == buttonsVisible) {
			return;
		}

		buttonsVisible = visible;

		// This local editContainer is the editContainerButtons view and hides the field of the
		// same name, which points at R.id.editContainer.
		ViewGroup editContainer = (ViewGroup) findViewById(R.id.editContainerButtons);
		
		if (buttonsVisible == true) {
			// down to up
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
			editContainer.startAnimation(animation);
			editContainer.setVisibility(View.VISIBLE);
		} else {
			// up to down
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
			editContainer.startAnimation(animation);
			editContainer.setVisibility(View.GONE);
		}
	}
		
		
	/**
	 * startTime and endTime are Unix seconds. position is passed to the listener unchanged;
	 * onItemClick supplies the list position.
	 */
	public void showDatePicker(int position, long startTime, long endTime, boolean fromDate) {
		String title = (fromDate == true) ? "Kies begindatum" : "Kies einddatum";
		
		// Get relevant start/end time in milliseconds
		Long timeVal = (fromDate == true) ? startTime * 1000L : endTime * 1000L;
		
		// Create a new calendar and set its time
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timeVal);

		// Create DatePickerDialog and show it
		DatePickerDialog datePick = new DatePickerDialog(this, 
				new ScheduleDateSetListener(this, fromDate, endTime, position, startTime),
				cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
			
		datePick.setTitle(title);
		// Start picker: a start already in the past may stay on its own day, because the minimum
		// is that day at 00:00 with its seconds kept; a future start may be moved back no earlier
		// than now.
		if(fromDate) {
			// Min. date is the current start date if it lies in the past, otherwise now
			cal.setTimeInMillis(startTime * 1000L);
			
			if(cal.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
				// Set time to 0:00 
				cal.set(Calendar.HOUR_OF_DAY, 0);
				cal.set(Calendar.MINUTE, 0);
				datePick.getDatePicker().setMinDate(cal.getTimeInMillis());
			} else {
				datePick.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis());
			}
			
		} else {
			
			// End picker: the earliest selectable date is the current start time.
			Calendar mindate = Calendar.getInstance();
			mindate.setTimeInMillis(startTime * 1000L);
			
			// Set min. date to the chosen start date
			datePick.getDatePicker().setMinDate(mindate.getTimeInMillis());
		}
		datePick.show();
	}

	
	/**
	 * Exceptions are not caught here: they propagate after finally ends the transaction, which
	 * rolls the write back. This method neither re-queries the list nor sends anything.
	 */
	public static void saveSchedule(AlarmObjectAbsentSchedulesActivity activity, long scheduleId, long startTime, long endTime) {
		
		// Begin database transaction
		DatabaseHolder holder = activity.database.holder;
		holder.db.beginTransaction();
		
		try {
			// A negative scheduleId adds a new schedule, otherwise an existing one is updated
			if(scheduleId >= 0) {
				activity.database.updateTimes(scheduleId, startTime, endTime);
			} else {
				AbsentSchedule absent = new AbsentSchedule();
				absent.scheduleId = null;
				absent.scheduleStart = startTime;
				absent.scheduleEnd = endTime;
				activity.database.insert(absent);
			}
			holder.db.setTransactionSuccessful();
		} finally {
			holder.db.endTransaction();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// The adapter item is its cursor moved to position; the start-date picker opens first.
		Cursor c = (Cursor) scheduleAdapter.getItem(position);
		AbsentSchedule schedule = AbsentScheduleDao.fromCursor(c);
		showDatePicker(position, schedule.scheduleStart, schedule.scheduleEnd, true);
    }
	
	@Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Only the schedule list gets this menu; the row's id is kept in selectedId because
        // onContextItemSelected reads it later.
        if(v.getId() == R.id.listView) {
        	AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        	Cursor absentCursor = (Cursor) scheduleListView.getItemAtPosition(info.position);
        	
        	AbsentSchedule absent = AbsentScheduleDao.fromCursor(absentCursor);
        	selectedId = absent.id;
        	
	        MenuInflater inflater = getMenuInflater();
	        inflater.inflate(R.menu.menu_context_contact, menu);
	        menu.setHeaderTitle("Wissen");
        }
    }
    
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch(item.getItemId()){
        case R.id.remove:

    		// Close old cursor
    		scheduleAdapter.getCursor().close();
    		
        	// Begin database transaction
    		DatabaseHolder holder = database.holder;
    		holder.db.beginTransaction();
        	
    		try {
    			// The delete is committed only when setTransactionSuccessful runs; an exception
    			// still ends the transaction in finally and skips the list update.
    			database.delete(selectedId);
    			holder.db.setTransactionSuccessful();
    		} finally {
    			holder.db.endTransaction();
    		}
        	
        	// Update list
    		scheduleAdapter.swapCursor(database.getAllCursor());
    		scheduleAdapter.notifyDataSetChanged();
        	
        	// The buttons appear after a delete, as the local list now differs from the one last
        	// loaded.
        	setButtonsVisible(true);
        	
            return true;
        default:
            return super.onContextItemSelected(item);
        }
    }
	
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean v = super.onCreateOptionsMenu(menu);
		
		MenuItem editContactItem = menu.findItem(R.id.itemEditContact);
		
		XmobileApplication.session.refreshMenu();
		
		// The edit-contact item is hidden on this screen when the menu contains it.
		if(editContactItem != null) {
			editContactItem.setVisible(false);
		}
		
		return v;
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
        case R.id.itemEditContact:
        	Intent i = new Intent(this, EditContactActivity.class);
    		// holidayName doubles as the contact id passed to EditContactActivity.
    		i.putExtra("eu.quatelor.x_mobileapp.activities.contact.CONTACT_ID", listExtras.holidayName);
    		i.putExtra("eu.quatelor.x_mobileapp.activities.contact.PARAM_CONTACT_MEMBER", contactMember);
    		startActivity(i);
    		return true;
	    default:
	        // Other items are not passed to super; returning false leaves them unhandled here.
	        return false;
	    }
	}
	
	
	private class PhoneNumberAdapter extends ArrayAdapter<ContactPhoneRow> {
		public final Activity activity;
		public final List<ContactPhoneRow> phones;
		
		public PhoneNumberAdapter(Activity activity, List<ContactPhoneRow> list) {
			super(activity, R.layout.contact_phone_row, list);
			
			this.activity = activity;
			this.phones = list;
		}
		
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			LayoutInflater inflater = activity.getLayoutInflater();
			// Each call inflates a fresh row rather than reusing the view argument.
			View row = inflater.inflate(R.layout.contact_phone_row, null, true);
			
			TextView number = (TextView) row.findViewById(R.id.phoneTextView);
			TextView title = (TextView) row.findViewById(R.id.descriptionTitle);
			
			number.setText(phones.get(position).dial);
			
			// Only the first row shows the header, plural when there is more than one number:
			// three numbers give contact_phone_numbers above the first row, one gives
			// contact_phone_number.
			if(position == 0) {
				title.setVisibility(View.VISIBLE);
				
				if(phones.size() > 1) {
					title.setText(R.string.contact_phone_numbers);
				} else {
					title.setText(R.string.contact_phone_number);
				}
			} else {
				title.setVisibility(View.GONE);
			}
			
			return row;
		}
		
	}

}
