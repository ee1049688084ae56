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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.ListDividerDecoration;
import app.prefs.AppPreferences;
import app.response.parcel.HolidayResult;
import app.task.AlarmObjectContactsTask;
import app.task.HolidayContactsTask;
import app.task.RequestCallback;
import app.task.RequestTask;
import app.task.TaskTransformer;
import app.main.core.ui.BaseActivity;
import app.alarm.contact.listeners.AbsentSchedulesAddClickListener;
import app.alarm.contact.listeners.AbsentSchedulesCallbackListener;
import app.alarm.contact.listeners.AbsentSchedulesDeleteDialogListener;
import app.alarm.contact.listeners.AbsentSchedulesSelectDialogListener;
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

/**
 * Lists the locally stored absence schedules of one contact and sends them to the server.
 */
public class AlarmObjectNewAbsentSchedulesActivity extends BaseActivity
        implements TaskTransformer, DialogInterface.OnDismissListener {
	
	public AbsentScheduleAdapter adapter;
	
	public AbsentScheduleDao database;
	
	public LinearLayout emptyLayout;
	
	public HolidayResult contact;
	public Cursor cursor;
	
	public RequestCallback requestSender;
	
	@Override
	public int getMenuResource() {
		return R.menu.add;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Do parent initialization first
		boolean result = super.onCreateOptionsMenu(menu);
		
		// Without the absence feature the add action is removed from the menu.
		if (!AppPreferences.getDetails().isAbsenceEnabled()) menu.removeItem(R.id.itemAdd);
		
		return result;
	}
	
	/**
	 * Reloads the schedules after a dialog closes, so the list reflects a delete made in it.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		cursor = database.getAllCursor();
		
		// A null cursor or zero rows shows the empty-state layout.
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
				openSchedule(-1);
				return true;
			default:
				return super.onOptionsItemSelected(mi);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		if (requestSender != null) requestSender.detach();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// adapter and emptyLayout are only created when absences are enabled, so the rest of this
		// method must not run without them.
		if (!AppPreferences.getDetails().isAbsenceEnabled()) return;
		
		// The sender is kept across resumes and only detached in onPause.
		if (requestSender == null) {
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
	
	public final void sendAbsentSchedules() {
		// A separate DAO is opened and closed just for this read; database stays open for the
		// list.
		AbsentScheduleDao db = new AbsentScheduleDao(AlarmObjectNewAbsentSchedulesActivity.this);
		
		List<AbsentSchedule> all = db.getAll();
		
		db.close();
		
		ArrayList<HolidayInfo> holidayInfos = new ArrayList<>();
		
		for (AbsentSchedule schedule : all) {
			HolidayInfo holidayInfo = new HolidayInfo();
			
			holidayInfo.setId(schedule.getScheduleId());
			holidayInfo.setStartDate(schedule.scheduleStart);
			holidayInfo.setEndDate(schedule.scheduleEnd);
			
			holidayInfos.add(holidayInfo);
		}
		
		// After the upload, onActionDone chains a reload of the contact data.
		HolidayContactsTask rt = new HolidayContactsTask(contact.holidayName, holidayInfos);
		
		requestSender.execute(rt, true);
	}
	
	/**
	 * Deletes the given schedule within a single database transaction.
	 */
	public static void deleteSchedule(AlarmObjectNewAbsentSchedulesActivity activity, long id) {
		DatabaseHolder holder = activity.database.holder;
		// If delete throws, setTransactionSuccessful is skipped and endTransaction rolls the
		// change back.
		holder.db.beginTransaction();
		try {
			activity.database.delete(id);
			holder.db.setTransactionSuccessful();
		} finally {
			holder.db.endTransaction();
		}
	}
	
	/**
	 * Item touch callback for the schedule list: only left swipes are allowed, and drag-and-drop
	 * never moves items because onMove returns false.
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
			return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT);
		}

		@Override
		public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
			// No action on swipe
		}
	}
	
	public final void confirmDelete(int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setTitle("Verwijder afwezigheid");
		builder.setMessage("Weet u het zeker?");
		
		builder.setPositiveButton(getString(android.R.string.ok),
				new AbsentSchedulesSelectDialogListener(this, position)
		);
		
		builder.setNegativeButton(getString(android.R.string.cancel),
				new AbsentSchedulesDeleteDialogListener(this, position)
		);
		
		builder.show();
	}
	
	@Override
	public void initContent(Bundle savedInstanceState) {
		HolidayResult res = (HolidayResult) data;
		contact = res;
		
		ContactDao contactDao = new ContactDao(this);
		
		// Looks up the local contact whose server id equals holidayName.
		Cursor contactCursor = contactDao.db.query("contact", contactDao.columns, "contact_server_id = ? ",
				new String[]{res.holidayName}, null, null, null);
		
		Contact bc;
		
		if (contactCursor.moveToFirst()) {
			bc = ContactDao.fromCursor(contactCursor);
		} else {
			contactCursor.close();
			bc = null;
		}
		
		// Without a matching local contact nothing is laid out, and database stays null.
		if (bc == null) {
			return;
		}
		
		setContentLayout(R.layout.activity_alarm_object_new_absent_schedules, bc.getDisplayName());
		
		database = new AbsentScheduleDao(AlarmObjectNewAbsentSchedulesActivity.this);
		
		TextView v = (TextView) findViewById(R.id.valFirstName);
		v.setText(bc.firstName);
		
		v = (TextView) findViewById(R.id.valLastName);
		v.setText(bc.lastName);
		
		if (!AppPreferences.getDetails().isAbsenceEnabled()) return;
		
		RecyclerView lv = (RecyclerView) findViewById(R.id.absent_listview);
		
		LinearLayoutManager llm = new LinearLayoutManager(this);
		llm.setOrientation(LinearLayoutManager.VERTICAL);

		lv.setLayoutManager(llm);

		lv.addItemDecoration(new ListDividerDecoration(this, 1));

		lv.setItemAnimator(new DefaultItemAnimator());
		
		// Starts with no cursor; onResume supplies it through changeCursor.
		adapter = new AbsentScheduleAdapter(null);
		
		if (AppPreferences.getDetails().isAbsenceEnabled()) {
			adapter.listener = new AbsentSchedulesCallbackListener(AlarmObjectNewAbsentSchedulesActivity.this);

			ItemTouchHelper ith;

			ith = new ItemTouchHelper(new AbsentSwipeCallback(adapter));

			// Attach the touch helper to the list, detaching it from any previous list first
			RecyclerView attachedView = ith.mRecyclerView;
			if (attachedView != lv) {
				if (attachedView != null) {
					attachedView.removeItemDecoration(ith);
					ith.mRecyclerView.removeOnItemTouchListener(ith.mOnItemTouchListener);
					ith.mRecyclerView.removeOnChildAttachStateChangeListener(ith);
					for (int i = ith.mRecoverAnimations.size() - 1; i >= 0; i--) {
						ItemTouchHelper.RecoverAnimation recoverAnimation = ith.mRecoverAnimations.get(0);
						ith.mCallback.clearView(ith.mRecyclerView, recoverAnimation.mViewHolder);
					}
					ith.mRecoverAnimations.clear();
					ith.mOverdrawChild = null;
					ith.mOverdrawChildPosition = -1;
					ith.releaseVelocityTracker();
					ItemTouchHelper.ItemTouchHelperGestureListener gestureListener = ith.mItemTouchHelperGestureListener;
					if (gestureListener != null) {
						gestureListener.mShouldReactToLongPress = false;
						ith.mItemTouchHelperGestureListener = null;
					}
					if (ith.mGestureDetector != null) {
						ith.mGestureDetector = null;
					}
				}
				// mRecyclerView must be set first, since the slop and gesture detector read their
				// context from it.
				ith.mRecyclerView = lv;
				Resources resources = lv.getResources();
				ith.mSwipeEscapeVelocity = resources.getDimension(
						android.support.v7.recyclerview.R.dimen.item_touch_helper_swipe_escape_velocity);
				ith.mMaxSwipeVelocity = resources.getDimension(
						android.support.v7.recyclerview.R.dimen.item_touch_helper_swipe_escape_max_velocity);
				ith.mSlop = ViewConfiguration.get(ith.mRecyclerView.getContext()).getScaledTouchSlop();
				ith.mRecyclerView.addItemDecoration(ith);
				ith.mRecyclerView.addOnItemTouchListener(ith.mOnItemTouchListener);
				ith.mRecyclerView.addOnChildAttachStateChangeListener(ith);
				ith.mItemTouchHelperGestureListener = ith.new ItemTouchHelperGestureListener();
				ith.mGestureDetector = new GestureDetectorCompat(ith.mRecyclerView.getContext(),
						ith.mItemTouchHelperGestureListener);
			}
		}

		lv.setAdapter(adapter);
		
		emptyLayout = (LinearLayout) findViewById(R.id.no_absent_layout);
		
		Button addButton = (Button) findViewById(R.id.add_new_absent_schedule);
		addButton.setOnClickListener(new AbsentSchedulesAddClickListener(this));
		
		ViewGroup buttonBar = (ViewGroup) findViewById(R.id.editContainerButtons);
	}
	
	/**
	 * An id of -1, as the add action passes, opens the details screen for a new schedule.
	 */
	public final void openSchedule(long id) {
		Intent intent = new Intent(this, AlarmObjectAbsentScheduleDetailsActivity.class);
		intent.putExtra("schedule_id", id);
		intent.putExtra("list_extras", contact);
		startActivity(intent);
	}
	
	@Override
	public RequestTask onActionDone(RequestTask rt) {
		RequestTask next = null;
		
		if (rt instanceof HolidayContactsTask) {
			
			// After the holidays are sent, the contact data is requested again and stored in data
			// and contact.
			next = new AlarmObjectContactsTask(contact.holidayName);
			
		} else if (rt instanceof AlarmObjectContactsTask) {
			
			AlarmObjectContactsTask aoct = (AlarmObjectContactsTask) rt;
			
			data = aoct.getResult();
			
			contact = (HolidayResult) aoct.getResult();
		}
		
		// null attaches no follow-up task.
		return next;
	}
	
}
