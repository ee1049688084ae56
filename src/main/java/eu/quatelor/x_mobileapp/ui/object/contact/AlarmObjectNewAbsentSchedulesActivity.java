/*
 * Lists the absence schedules of one contact from a local database and lets the user add, open and
 * delete them. The contact is found by the holiday name of the HolidayResult model. onResume and
 * onDismiss both reload a cursor of all schedules into the adapter and show the empty layout when
 * there are none. A left swipe asks for confirmation before a delete. sendAbsentSchedules uploads
 * every stored schedule; transform then chains a ContactHolidaysTask whose result replaces both
 * model and holidayResult.
 */
package eu.quatelor.x_mobileapp.ui.object.contact;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.ListDividerDecoration;
import app.prefs.AppPreferences;
import app.response.parcel.HolidayResult;
import app.task.ContactHolidaysTask;
import app.task.ContactHolidaysSaveTask;
import app.task.RequestCallback;
import app.task.RequestTask;
import app.task.TaskTransformer;
import app.base.BaseActivity;
import app.alarm.contact.listeners.AbsentSchedulesAddClickListener;
import app.alarm.contact.listeners.AbsentSchedulesCallbackListener;
import app.alarm.contact.listeners.AbsentSchedulesDeleteCancelListener;
import app.alarm.contact.listeners.AbsentSchedulesDeleteConfirmListener;
import alarm.absent.ui.AbsentScheduleAdapter;
import app.database.AbsentSchedule;
import app.database.AbsentScheduleDao;
import app.database.Contact;
import app.database.ContactDao;
import app.database.DatabaseHolder;

import eu.dorrivik.service2.model.HolidayInfo;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.ui.object.contact.schedule.AlarmObjectAbsentScheduleDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class AlarmObjectNewAbsentSchedulesActivity extends BaseActivity
        implements TaskTransformer, DialogInterface.OnDismissListener {
	
	/**
	 * Set in onCreateActivity, and again by the AbsentSwipeCallback constructor; stays null when
	 * the contact is not found or holidays are disabled.
	 */
	public AbsentScheduleAdapter adapter;
	
	/**
	 * Opened in onCreateActivity only after the contact is found.
	 */
	public AbsentScheduleDao database;
	
	public LinearLayout emptyLayout;
	
	/**
	 * Its holidayName is both the contact's server id in the local query and the key sent with
	 * each task.
	 */
	public HolidayResult holidayResult;
	/**
	 * The cursor last handed to the adapter; onResume and onDismiss replace it.
	 */
	public Cursor cursor;
	
	public RequestCallback requestSender;
	
	public static AbsentScheduleAdapter getAdapter(AlarmObjectNewAbsentSchedulesActivity activity) {
		return activity.adapter;
	}
	
	public static Cursor getCursor(AlarmObjectNewAbsentSchedulesActivity activity) {
		return activity.cursor;
	}
	
	public static void setCursor(AlarmObjectNewAbsentSchedulesActivity activity, Cursor cursor) {
		activity.cursor = cursor;
	}
	
	public static AbsentScheduleDao getDatabase(AlarmObjectNewAbsentSchedulesActivity activity) {
		return activity.database;
	}
	
	@Override
	public int getMenuResource() {
		return R.menu.add;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Do parent initialization first
		boolean result = super.onCreateOptionsMenu(menu);
		
		// When holidays are disabled the add item is removed entirely; otherwise it is made
		// visible, if the menu resource contains it.
		if (!AppPreferences.getDetails().isHolidayEnabled()) menu.removeItem(R.id.itemAdd);
		else if (menu.findItem(R.id.itemAdd) != null) menu.findItem(R.id.itemAdd).setVisible(true);
		
		return result;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		// Runs when the delete dialog closes, after either button, so the list is rebuilt from
		// whatever the database now holds.
		cursor = database.getAllCursor();
		
		if (cursor == null || cursor.getCount() == 0) {
			emptyLayout.setVisibility(LinearLayout.VISIBLE);
		} else {
			emptyLayout.setVisibility(LinearLayout.GONE);
		}
		
		adapter.changeCursor(cursor);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem mi) {
		switch (mi.getItemId()) {
			case R.id.itemAdd:
				// Opens the details screen with schedule_id -1 instead of the id of a stored row.
				openSchedule(-1);
				return true;
			default:
				return super.onOptionsItemSelected(mi);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		// Detached so the sender stops using this activity while it is paused; onResume creates a
		// new one.
		if (requestSender != null) requestSender.detach();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// adapter and emptyLayout are only created when absences are enabled and the contact is
		// stored locally, so the rest of this method must not run without them.
		if (!AppPreferences.getDetails().isHolidayEnabled() || adapter == null) return;
		
		// The sender is kept across resumes; one detached in onPause is replaced.
		if (requestSender == null || requestSender.context == null) {
			requestSender = new RequestCallback(this);
		}
		
		cursor = database.getAllCursor();
		
		if (cursor == null || cursor.getCount() == 0) {
			emptyLayout.setVisibility(LinearLayout.VISIBLE);
		} else {
			emptyLayout.setVisibility(LinearLayout.GONE);
		}
		
		adapter.changeCursor(cursor);
	}
	
	/**
	 * Needs requestSender, which onResume creates, so it must not run before the first resume.
	 */
	public final void sendAbsentSchedules() {
		// Opens its own DAO instead of reusing the database field, and closes it as soon as the
		// rows are read.
		AbsentScheduleDao db = new AbsentScheduleDao(AlarmObjectNewAbsentSchedulesActivity.this);
		
		List<AbsentSchedule> all = db.getAll();
		
		db.close();
		
		ArrayList<HolidayInfo> holidayInfos = new ArrayList<>();
		
		// Each stored schedule becomes one HolidayInfo with its id, start and end; an empty table
		// sends an empty list.
		for (AbsentSchedule schedule : all) {
			HolidayInfo holidayInfo = new HolidayInfo();
			
			holidayInfo.setId(schedule.getScheduleId());
			holidayInfo.setStartDate(schedule.scheduleStart);
			holidayInfo.setEndDate(schedule.scheduleEnd);
			
			holidayInfos.add(holidayInfo);
		}
		
		// After the upload, transform chains a reload of the contact data.
		ContactHolidaysSaveTask rt = new ContactHolidaysSaveTask(holidayResult.holidayName, holidayInfos);
		
		requestSender.execute(rt, true);
	}
	
	/**
	 * Deletes the given schedule within a single database transaction.
	 */
	public static void deleteSchedule(AlarmObjectNewAbsentSchedulesActivity activity, long id) {
		// setTransactionSuccessful is reached only when delete returns, so endTransaction commits;
		// if delete throws, it rolls the delete back.
		DatabaseHolder holder = activity.database.holder;
		holder.db.beginTransaction();
		try {
			activity.database.delete(id);
			holder.db.setTransactionSuccessful();
		} finally {
			holder.db.endTransaction();
		}
	}
	
	/**
	 * Allows only a left swipe; moves are refused, so long-press drag starts nothing.
	 */
	public class AbsentSwipeCallback extends ItemTouchHelper.Callback {
		public AbsentSwipeCallback(AbsentScheduleAdapter adapter) {
			AlarmObjectNewAbsentSchedulesActivity.this.adapter = adapter;
		}
		
		@Override
		public boolean isLongPressDragEnabled() {
			return true;
		}
		
		@Override
		public boolean isItemViewSwipeEnabled() {
			return true;
		}

		@Override
		public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
			return false;
		}

		@Override
		public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
			// Drag flags are 0 and swipe flags are LEFT, so only a left swipe reaches onSwiped.
			return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT);
		}

		@Override
		public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
			// The adapter position goes to the dialog's listeners, and the row stays in the
			// database until the user confirms.
			confirmDelete(viewHolder.getAdapterPosition());
		}
	}
	
	public final void confirmDelete(int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		// The dialog's title and message are fixed strings, not resources, so they do not follow
		// the device language.
		builder.setTitle("Verwijder afwezigheid");
		builder.setMessage("Weet u het zeker?");
		
		builder.setPositiveButton(getString(android.R.string.ok),
				new AbsentSchedulesDeleteConfirmListener(this, position)
		);
		
		builder.setNegativeButton(getString(android.R.string.cancel),
				new AbsentSchedulesDeleteCancelListener(this, position)
		);
		
		// Each close of the dialog calls onDismiss, which reloads the cursor.
		builder.setOnDismissListener(this);
		
		builder.show();
	}
	
	@Override
	public void onCreateActivity(Bundle savedInstanceState) {
		// The model must be a HolidayResult; any other type fails this cast.
		HolidayResult res = (HolidayResult) model;
		holidayResult = res;
		
		ContactDao contactDao = new ContactDao(this);
		
		// Only the first matching contact row is used.
		Cursor contactCursor = contactDao.db.query("contact", contactDao.columns, "contact_server_id = ? ",
				new String[]{res.holidayName}, null, null, null);
		
		Contact contact;
		
		if (contactCursor.moveToFirst()) {
			contact = ContactDao.fromCursor(contactCursor);
			contactCursor.close();
		} else {
			contactCursor.close();
			contact = null;
		}
		
		// Returning here leaves database, adapter and emptyLayout null; onResume checks adapter
		// before touching the others.
		if (contact == null) {
			return;
		}
		
		inflateContentWithTitle(R.layout.activity_alarm_object_new_absent_schedules, contact.getDisplayName());
		
		database = new AbsentScheduleDao(AlarmObjectNewAbsentSchedulesActivity.this);
		
		TextView v = (TextView) findViewById(R.id.valFirstName);
		v.setText(contact.firstName);
		
		v = (TextView) findViewById(R.id.valLastName);
		v.setText(contact.lastName);
		
		// With holidays disabled only the names are shown, and adapter stays null.
		if (!AppPreferences.getDetails().isHolidayEnabled()) return;
		
		RecyclerView lv = (RecyclerView) findViewById(R.id.absent_listview);
		
		LinearLayoutManager llm = new LinearLayoutManager(this);
		llm.setOrientation(LinearLayoutManager.VERTICAL);

		lv.setLayoutManager(llm);

		lv.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL));

		lv.setItemAnimator(new DefaultItemAnimator());
		
		// Starts with no cursor; onResume supplies the first one.
		adapter = new AbsentScheduleAdapter(null);
		
		if (AppPreferences.getDetails().isHolidayEnabled()) {
			adapter.listener = new AbsentSchedulesCallbackListener(AlarmObjectNewAbsentSchedulesActivity.this);

			ItemTouchHelper ith;

			// The callback constructor also stores this adapter in the activity field.
			ith = new ItemTouchHelper(new AbsentSwipeCallback(adapter));

			// Attach the touch helper to the list, detaching it from any previous list first
			ith.attachToRecyclerView(lv);
		}

		lv.setAdapter(adapter);
		
		emptyLayout = (LinearLayout) findViewById(R.id.no_absent_layout);
		
		Button addButton = (Button) findViewById(R.id.add_new_absent_schedule);
		addButton.setOnClickListener(new AbsentSchedulesAddClickListener(this));
	}
	
	public final void openSchedule(long id) {
		Intent intent = new Intent(this, AlarmObjectAbsentScheduleDetailsActivity.class);
		// The whole HolidayResult travels as "list_extras", and the details screen gets the id as
		// "schedule_id".
		intent.putExtra("schedule_id", id);
		intent.putExtra("list_extras", holidayResult);
		startActivity(intent);
	}
	
	/**
	 * The returned task is run next; null ends the chain, so a save is followed by one reload and
	 * the reload by nothing.
	 */
	@Override
	public RequestTask transform(RequestTask rt) {
		RequestTask next = null;
		
		if (rt instanceof ContactHolidaysSaveTask) {
			
			// After the holidays are sent, the contact data is requested again and stored in model
			// and holidayResult.
			next = new ContactHolidaysTask(holidayResult.holidayName);
			
		} else if (rt instanceof ContactHolidaysTask) {
			
			ContactHolidaysTask aoct = (ContactHolidaysTask) rt;
			
			model = aoct.getResult();
			
			holidayResult = aoct.getResult();
		}
		
		return next;
	}
	
}
