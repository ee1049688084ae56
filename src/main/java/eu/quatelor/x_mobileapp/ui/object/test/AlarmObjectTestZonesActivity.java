package eu.quatelor.x_mobileapp.ui.object.test;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.widget.ListView;

import app.response.parcel.ObjectTestZonesResult;
import app.task.ObjectTestZonesTask;
import app.task.RequestCallback;
import app.task.RequestTask;
import app.task.TaskTransformer;
import app.ui.test.TestZoneAdapter;
import app.ui.test.TestZoneNameComparator;
import app.ui.test.TestZoneNameOrderComparator;
import app.ui.test.TestZonesHandlerCallback;
import app.ui.test.TestZonesRefreshTask;

import app.base.BaseActivity;
import app.prefs.AppPreferences;

import eu.dorrivik.service2.model.TestZone;
import eu.dorrivik.service2.response.GetObjectTestZonesResponse;
import eu.quatelor.seris.client.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

public class AlarmObjectTestZonesActivity extends BaseActivity implements TaskTransformer {

	public ListView listView;
	public TestZoneAdapter zoneAdapter;

	public Handler handler;
	public PowerManager.WakeLock wakeLock;
	/**
	 * Replaced in onResume and after each incomplete result, so it always refers to the timer of
	 * the next pending poll.
	 */
	public Timer timer;
	public RequestCallback sender;

	/**
	 * Holds the zone list shown by the adapter and the fromTime for the next poll; transform and
	 * sortZones change the list returned by getZones in place.
	 */
	public GetObjectTestZonesResponse response;

	public static Timer getTimer(AlarmObjectTestZonesActivity activity) {
		return activity.timer;
	}

	/**
	 * Asks only for changes since the stored fromTime. The result comes back through transform.
	 */
	public static void refreshZones(AlarmObjectTestZonesActivity activity) {
		long fromTime = activity.response.getFromTime();
		ObjectTestZonesTask task = new ObjectTestZonesTask(fromTime);
		// sender is created in onResume, so this needs the activity to have been resumed at least
		// once.
		activity.sender.execute(task, false);
	}

	public static Handler getHandler(AlarmObjectTestZonesActivity activity) {
		return activity.handler;
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		// Any exception from the release is swallowed, for example when onCreateActivity returned
		// early and the lock was never acquired.
		try {
			setWakeLockHeld(false);
		}
		catch (Exception e) {
		}
	}

	@Override
	public void onPause() {

		super.onPause();
		// A null timer tells transform that the screen is paused, so late results are dropped.
		timer.cancel();
		timer = null;
	}

	@Override
	public void onResume() {
	
		super.onResume();
		timer = new Timer();
		// The first poll runs 2 s after resume. transform schedules each later poll 10 s after
		// the previous result.
		timer.schedule(new TestZonesRefreshTask(this), 2000L);
		sender = new RequestCallback(this);
	}
	
	public final String getIdleZonesSummary() {
		int idleOnes = 0;
		List<TestZone> testZones = response.getZones();
		for (int i = 0; i < testZones.size(); i++) {
			TestZone zone = testZones.get(i);
			if (zone.getEvent() == null) {
				idleOnes++;
			}
		}
		int size = response.getZones().size();
		return String.valueOf(idleOnes) + "/" + String.valueOf(size);
	}

	public final String getEventZonesSummary() {
		// Counterpart of getIdleZonesSummary for zones that have an event, used as the done label;
		// 3 of 5 gives "3/5".
		int eventedOnes = 0;
		List<TestZone> testZones = response.getZones();
		for (int i = 0; i < testZones.size(); i++) {
			TestZone zone = testZones.get(i);
			if (zone.getEvent() != null) {
				eventedOnes++;
			}
		}
		int size = response.getZones().size();
		return String.valueOf(eventedOnes) + "/" + String.valueOf(size);
	}

	@Override
	public void onCreateActivity(Bundle savedInstanceState) {
		
		// Without a model nothing is set up, and response, the list and the handler stay null.
		if (this.model == null) return;
		this.response = ((ObjectTestZonesResult) this.model).testZones;
		// Sorted before binding so the first render already lists the zones without an event
		// first.
		this.sortZones(response.getZones());
				
		this.setContentView(R.layout.activity_alarm_object_test_zones);
		this.inflateContentWithTitle(R.layout.activity_alarm_object_test_zones, this.getResources().getString(R.string.cl) + AppPreferences.getDetails().alarmObject.getReference());
		
		this.listView = (ListView) this.findViewById(R.id.listView);
		this.zoneAdapter = new TestZoneAdapter(this, this.response.getZones(), this.getEventZonesSummary(), this.getIdleZonesSummary());
		this.listView.setAdapter(this.zoneAdapter);
		
		handler = new Handler(new TestZonesHandlerCallback(this));
		
		try {
			setWakeLockHeld(true);
		} catch (Exception e) {
		}
	}

	@Override
	public RequestTask transform(RequestTask task) {

		if (timer == null) return null;
		
		ObjectTestZonesTask objTask = (ObjectTestZonesTask) task;
		GetObjectTestZonesResponse resp = objTask.getResult().testZones;
		long fromTime = resp.getFromTime();
		// Stored before merging, so the next refreshZones asks only for changes after this result.
		response.setFromTime(fromTime);

		boolean reload = false;

		List<TestZone> newZones = resp.getZones();
		if (newZones != null) {
			List<TestZone> knownZones = response.getZones();
			// Each returned zone is matched against the known zones by zoneId with a linear scan.
			for (int i = 0; i < newZones.size(); i++) {
				TestZone newZone = newZones.get(i);

				int index = -1;
				for (int j = 0; j < knownZones.size(); j++) {
					TestZone knownZone = knownZones.get(j);
					if (knownZone.getZoneId().equals(newZone.getZoneId())) {
						index = j;
						break;
					}
				}
				if (index != -1) {
					TestZone knownZone = knownZones.get(index);
					// A known zone only takes over the event from the result, which may be null.
					knownZone.setEvent(newZone.getEvent());
					reload = true;
				} else {
					// unknown zone: insert it after the first zone that already has an event
					int pivot = -1;
					for (int j = 0; j < knownZones.size(); j++) {
						TestZone checkZone = knownZones.get(j);
						if (checkZone.getEvent() != null) {
							pivot = j;
							break;
						}
					}
					// With no zone that has an event, pivot stays -1 and the new zone goes to
					// index 0; with known [A, B(event)], pivot is 1 and the zone is inserted at
					// index 2.
					knownZones.add(pivot + 1, newZone);
					reload = true;
				}
				
				if (index != -1) {
					// move the updated zone to the end of the zones without event
					boolean swapped = false;
					// Swaps the updated zone with the element just before the first later zone
					// that has an event, or with the last element if there is none; e.g. index 0
					// in [A, B, C, D(event)] gives [C, B, A, D]. The sort that follows sets the
					// final order, so this only affects later lookups in this loop.
					for (int k = (index + 1); k < knownZones.size(); k++) {							
						TestZone laterZone = knownZones.get(k);
						if (laterZone.getEvent() == null) continue;
						TestZone oldTestZone = knownZones.get(index);
						knownZones.set(index, knownZones.get(k - 1));
						knownZones.set(k - 1, oldTestZone);
						swapped = true;
						break;
					}
					if (!swapped) {
						TestZone oldTestZone = knownZones.get(index);
						knownZones.set(index, knownZones.get(knownZones.size() - 1));
						knownZones.set(knownZones.size() - 1, oldTestZone);
					}					
				}
				
			}
			// reload is set for every returned zone, so any non-empty result re-sorts the list and
			// recounts both labels before the adapter redraws.
			if (reload) {
				this.sortZones(response.getZones());
				this.zoneAdapter.doneLabel = this.getEventZonesSummary();
				this.zoneAdapter.todoLabel = this.getIdleZonesSummary();
				this.zoneAdapter.notifyDataSetChanged();
			}
		}
		
		// An empty zone list counts as complete, so no further poll is scheduled.
		boolean complete = true;
		List<TestZone> testZones = response.getZones();
		for (int i = 0; i < testZones.size(); i++) {
			TestZone zone = testZones.get(i);
			if (zone.getEvent() == null) {
				complete = false;
				break;
			}
		}

		if (!complete) {
			// The timer whose poll brought this result is done; its thread ends with the cancel.
			timer.cancel();
			// A cancelled java.util.Timer cannot take new tasks, so a fresh timer is needed for
			// the next poll.
			timer = new Timer();
			timer.schedule(new TestZonesRefreshTask(this), 10000L);
		}

		return null;
	}

	public final void sortZones(List<TestZone> zones) {

		ArrayList<TestZone> done = new ArrayList<TestZone>();
		ArrayList<TestZone> todo = new ArrayList<>();
		for (TestZone zone : zones) {
			if (zone.getEvent() == null) todo.add(zone); else done.add(zone);
		}

		Collections.sort(done, new TestZoneNameComparator(this));
		Collections.sort(todo, new TestZoneNameOrderComparator(this));

		zones.clear();

		for (TestZone zone : todo) {
			zones.add(zone);
		}

		for (TestZone zone : done) {
			zones.add(zone);
		}
	}
	
	public final void setWakeLockHeld(boolean bHeld) {
		// The lock is created once and reused; wake locks count references by default, so each
		// acquire needs one release, and releasing a lock that is not held throws a
		// RuntimeException.
		if (wakeLock == null) {
			final PowerManager powerMgr = (PowerManager) getSystemService(Context.POWER_SERVICE);
			wakeLock = powerMgr.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "TESTZONES_WAKELOCK_TAG");
		}
		if (bHeld) {
			wakeLock.acquire();
		} else {
			wakeLock.release();
		}
	}

	
	
}
