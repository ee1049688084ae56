/*
 * Shows alarm objects and, for users allowed to see alarms, alarm groups in two tabs of a
 * ViewPager. onResume subscribes to the EventBus and asks PermissionIntentService for the object
 * list; onResult then reports missing permissions, opens the details of a single object directly,
 * or refreshes the session. Picking an alarm group starts a details request the same way. The tab
 * strip check in onCreateActivity and getCount in TabPagerAdapter use the same role test, so the
 * visible tabs and the page count agree.
 */
package eu.quatelor.x_mobileapp.ui.objects;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.alarm.objects.AlarmObjectsFragment;
import app.common.ContactCategory;
import app.database.AlarmDao;
import app.response.parcel.ServiceObjectListResult;
import app.task.AlarmObjectDetailsTask;
import app.task.RequestCallback;
import app.ui.alarms.AlarmsFragment;

import app.base.BaseActivity;

import eu.dorrivik.service2.model.AlarmObject;
import eu.dorrivik.service2.model.ServiceObject;
import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.ServiceError;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.services.apprest.PermissionIntentService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlarmObjectsActivity extends BaseActivity implements
		AlarmObjectsFragment.OnObjectSelectedListener, AlarmsFragment.OnAlarmGroupSelectedListener {

	public ViewPager pager;

	@Override
	public void onCreateActivity(Bundle bundle) {

		this.inflateContentWithTitleRes(R.layout.alarmobjects, R.string.title_alarmobjects);

		TabPagerAdapter adapter = new TabPagerAdapter(this.getSupportFragmentManager());

		this.pager = (ViewPager) this.findViewById(R.id.container);
		this.pager.setAdapter(adapter);

		TabLayout tabLayout = (TabLayout) this.findViewById(R.id.tabs);
		
		ContactCategory cat = XmobileApplication.session.getUserRole();
		// Installers and users with the alarm tab disabled get no tab strip. Returning here also
		// skips preselecting the alarms tab. getCount drops to one
		// page for both.
		if (cat == ContactCategory.INSTALLER || !XmobileApplication.session.isAlarmsVisible()) {
			tabLayout.setVisibility(View.GONE);
			return;
		}
		tabLayout.setupWithViewPager(this.pager);
		
			
			
		// Reads the local alarm table; if any active alarm exists the alarms tab at index 1 is
		// preselected, while a database failure leaves bHasEvents false and the objects tab stays
		// selected.
		boolean bHasEvents = false;
		try {	
			AlarmDao dao = new AlarmDao(this);
			dao.open();
			Cursor c = dao.getActiveCursor();
			bHasEvents = c.getCount() > 0;
			c.close();
			dao.close();
		} catch (Exception e) {
			
		}
		if (bHasEvents) {
			tabLayout.getTabAt(1).select();
		}

	}

	@Override
	public void onPause() {

		super.onPause();
		// Pairs with the register in onResume, so results are only delivered while this screen is
		// in the foreground.
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onResult(ServiceObjectListResult result) {

		if (result.getCode() == AppRestBaseResult.RESULT_OK) {
			// An empty object list becomes an error result with code 500 and the no_permission
			// text, so handleError shows it like a service failure.
			if (result.serviceObjects.size() == 0) {	
				// no permissions result
				RequestCallback req = new RequestCallback(this);
				ServiceError error = new ServiceError();
				error.setErrorText(this.getString(R.string.no_permission));
				error.setErrorCode("");
				result.setError(error);
				result.setCode(500);
				req.handleError(this, result);		
			}
			else if (result.serviceObjects.size() == 1 && result.serviceObjects.get(0).getAlarmObjects().size() == 1) {

				XmobileApplication.session.setSingleObjectMode();
				
				ServiceObject obj = result.serviceObjects.get(0);
				AlarmObject object = obj.getAlarmObjects().get(0);

				AlarmObjectDetailsTask task = new AlarmObjectDetailsTask(
						obj.getType(), obj.getReference(),
						object.getReference(), object.getSessions(), 61765);
				RequestCallback callback = new RequestCallback(this);
				callback.execute(task, true);

			} else 
			{
				// Any other count, including one service object with zero or several alarm
				// objects, keeps the list and refreshes the session.
				XmobileApplication application = (XmobileApplication) this.getApplication();
				application.refreshSession(false);	
			}
		} else if (result.getCode() != AppRestBaseResult.RESULT_OK) {
			RequestCallback req = new RequestCallback(this);
			req.handleError(this, result);
		}

	}

	@Override
	public void onResume() {

		super.onResume();
		// Subscribing before startGetObjects means the activity is already registered when the
		// list result is posted.
		EventBus.getDefault().register(this);

		PermissionIntentService.startGetObjects(this);
	}

	@Override
	public void onAlarmGroupSelected(String groupType, String groupRef,
			String reference, int alarmCount, long id) {

		// Same kind of details request as the single-object path in onResult, with alarmCount in
		// place of the session count.
		AlarmObjectDetailsTask task = new AlarmObjectDetailsTask(groupType,
				groupRef, reference, alarmCount, 61765);
		RequestCallback callback = new RequestCallback(this);
		callback.execute(task, true);
	}

	class TabPagerAdapter extends FragmentPagerAdapter {
		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Positions other than 0 and 1 have no title and return null.
			switch (position) {
			case 0:
				return getResources().getString(R.string.tab_objects);
			case 1:
				return getResources().getString(R.string.tab_alarms);
			}
			return null;
		}

		@Override
		public Fragment getItem(int position) {
			// Any position other than 0 yields the alarms fragment.
			switch (position) {
			case 0:
				return new AlarmObjectsFragment();
			default:
				return new AlarmsFragment();
			}
		}

		@Override
		public int getCount() {
			
			ContactCategory cat = XmobileApplication.session.getUserRole();
			// Must match the check in onCreateActivity, otherwise the pager would show a page with
			// no tab for it.
			if (cat == ContactCategory.INSTALLER || !XmobileApplication.session.isAlarmsVisible()) {
				return 1; // one tab
			}
		
			return 2; // Show 2 total pages.
		}
	}

	@Override
	public boolean isSearchEnabled() {

		return false;
	}

}
