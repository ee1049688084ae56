package eu.quatelor.x_mobileapp.ui.object.test;

import android.support.v7.app.AlertDialog;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.response.parcel.ObjectTestStateResult;
import app.response.parcel.SetObjectTestStateResult;
import app.prefs.AppPreferences;
import app.task.ObjectTestTask;
import app.task.ObjectTestZonesTask;
import app.task.RequestCallback;
import app.task.RequestTask;
import app.task.TaskTransformer;
import app.base.BaseActivity;
import app.ui.test.TestCheckedListener;
import app.ui.test.TestDialogClickListener;

import eu.dorrivik.service2.model.ObjectTestState;
import eu.dorrivik.service2.model.TestTimeOption;
import eu.dorrivik.service2.response.GetObjectTestStateResponse;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.List;

/**
 * Test screen for devices and alarm groups. Checkboxes are created at runtime with consecutive
 * ids, and device and group ranges are found by id arithmetic.
 */
public class AlarmObjectTestActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener, View.OnClickListener,
		TaskTransformer {

	public View rootView;
	/**
	 * The test state as received from the server. {@link #testState} is
	 * restored from this copy when a request fails.
	 */
	public GetObjectTestStateResponse initialTestState;
	
	/**
	 * The test state represented on the interface. Before a request the
	 * checkbox states are written into this variable and the request is
	 * built from it.
	 */
	public GetObjectTestStateResponse testState;

	public Button zoneTestButton;
	
	public Button setTestButton;
	
	public Button extendTestButton;
	
	public RequestCallback requestSender;
	
	/**
	 * Ids start at 1. Devices use [firstCheckBoxId, alarmGroupFirstId) and alarm groups use
	 * [alarmGroupFirstId, lastCheckBoxId). For example, 3 devices and 2 groups give devices 1 to
	 * 3, groups 4 and 5, and lastCheckBoxId 6.
	 */
	public int nextCheckBoxId = 1;
	/**
	 * The first id of the checkboxes of the devices. 
	 */
	public int firstCheckBoxId;
	/**
	 * The first id of the checkboxes of the Alarm Groups.
	 */
	public int alarmGroupFirstId;
	/**
	 * the first id that is taken after our set of ids for the checkboxes.
	 */
	public int lastCheckBoxId;
	
	public Snackbar snackbar;
	
	public TextView errorText;
	/**
	 * Set while checkboxes are changed from code, so that
	 * {@link #onCheckedChanged(CompoundButton, boolean)} ignores the change.
	 */
	public boolean updatingCheckBoxes = false;
	
	public Spinner timeSpinner;
	
	public AppCompatTextView inTestBar;

	public CheckBox checkAllBox;
	
	/**
	 * Sets all device and alarm group checkboxes to the given state.
	 */
	public final void setAllCheckBoxes(boolean isChecked) {
		// Each setChecked here also calls onCheckedChanged unless updatingCheckBoxes is set.
		final ViewGroup deviceList = (ViewGroup) findViewById(R.id.deviceList);
		setCheckBoxesIn(deviceList, isChecked);

		final ViewGroup alarmgroupList = (ViewGroup) findViewById(R.id.alarmgroupList);
		setCheckBoxesIn(alarmgroupList, isChecked);
	}

	/**
	 * Used by {@link #setAllCheckBoxes(boolean)} to apply the same
	 * change to all checkboxes in the view hierarchy.
	 */
	public final void setCheckBoxesIn(ViewGroup viewGroup, boolean isChecked)
	{
		// Checkboxes sit inside inflated rows within table rows, so nested groups are searched
		// recursively.
		for (int i = 0; i < viewGroup.getChildCount(); i++) 
		{
		    final View view = viewGroup.getChildAt(i);
		    if (view instanceof ViewGroup) 
		    { // if subviews are still viewgroup
		        setCheckBoxesIn((ViewGroup)view, isChecked);
		    }
		    else if (view instanceof CheckBox)
		    {
		       ((CheckBox) view).setChecked(isChecked);
		    }
		}		
	}
	
	/**
	 * Sets the in test flag of the state with the given id in the list.
	 * Does not send the state to the server.
	 * 
	 * @param stateList is the list of the states to loop over.
	 * @param nameKey is the key from the tag corresponding to the state.
	 * @param isChecked the new in test flag.
	 */
	public final void setStateInTest(List<ObjectTestState> stateList, 
															String nameKey, boolean isChecked)
	{
		// Only the first state with a matching id is changed. An unknown key leaves the list as it
		// is.
		for (int x=0;x<stateList.size();x++) 
		{
			final ObjectTestState state = stateList.get(x);
			if (state.getId().equals(nameKey)) 
			{
				state.setInTest(isChecked);
				return;
			}
		}
	}
	
	/**
	 * Listener for the regular checkboxes; keeps the alarm groups and the
	 * check all box in line with the changed one.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (updatingCheckBoxes)
			return;
		
		final int buttonID = buttonView.getId();
		// Applies only to device boxes. When the changed device is the only checked one, the alarm
		// groups follow it: unchecking the last device unchecks every group, and checking the
		// first device checks every group.
		if(buttonID >= firstCheckBoxId && buttonID < alarmGroupFirstId)
		{	// a device was changed - check whether any other device is checked
			boolean isFirst = true;
			for (int i = firstCheckBoxId; i<alarmGroupFirstId; i++) 
			{
				if (i != buttonID)
				{
					if (((CompoundButton)findViewById(i)).isChecked())
					{
						isFirst = false;
						break;
					}
				}
			}
			
			if (isFirst)
			{ // when checking, leave the alarm groups alone if one of them is already checked
				boolean isEmpty = true;
				if (isChecked)
				{
					for (int i = alarmGroupFirstId; i < lastCheckBoxId;i++) 
					{
						if (((CompoundButton)findViewById(i)).isChecked())
						{
							isEmpty = false;
							break;
						}
					}
				}
				// Each group change calls this method again. The group id fails the device range
				// test, so only the check-all update runs for it.
				for (int i = alarmGroupFirstId; isEmpty && i < lastCheckBoxId;i++) 
				{ //check or uncheck all alarm groups, this will trigger other calls
					((CompoundButton)findViewById(i)).setChecked(isChecked);
				}
			}
		}
		
		// The flag is set around the check-all update so that a change made from code is ignored
		// here.
		updatingCheckBoxes = true;
		boolean isAllChecked = true;
		for (int i = firstCheckBoxId; i < lastCheckBoxId; i++) 
		{
			if(!((CompoundButton)findViewById(i)).isChecked())
			{
				isAllChecked = false;
				break;
			}
		}
		checkAllBox.setChecked(isAllChecked); // if all is checked
		updatingCheckBoxes = false;
	}

	/**
	 * The button clicks.
	 * 
	 * @param view
	 *            - The view being clicked, the set test, extend test or
	 *            zone test button.
	 */
	@Override
	public void onClick(View view) 
	{
		// Any earlier error text is hidden as soon as a new action starts.
		errorText.setVisibility(View.GONE); // The next action will reset error message
		switch (view.getId()) 
		{
		case R.id.buttonSetTest:
			{
				XmobileApplication.session.isSetTestEnabled();
				submitTestState();
				break;
			}
		case R.id.buttonExtendTest :
			{
				XmobileApplication.session.isSetTestEnabled();
				submitTestState();
				break;
			}
		case R.id.buttonZoneTest :
			{
				XmobileApplication.session.isZoneTestEnabled();
				final ObjectTestZonesTask getTestZones = new ObjectTestZonesTask(null);
				requestSender.execute(getTestZones, true);
				break;
			}
		default:
			break;
		}
	}

	/**
	 * Here we take the states that are checked by just looping over the
	 * check boxes, and perform a submit test state by task to the server.
	 */
	public final void submitTestState()
	{
		// The checkboxes are the source of truth: their states are written into testState by tag
		// (the state id) before the request is built from testState.
		for (int i = firstCheckBoxId; i < alarmGroupFirstId;i++) 
		{ //Add devices - set their values to those of the boxes
			final CompoundButton checkBox = (CompoundButton) findViewById(i);
			final String tag = (String) checkBox.getTag();
			setStateInTest(testState.getDevices(), tag, checkBox.isChecked());
		}
		for (int i = alarmGroupFirstId; i < lastCheckBoxId;i++) 
		{ //Add Alarms groups - set their values to those of the boxes
			final CompoundButton checkBox = (CompoundButton) findViewById(i);
			final String tag = (String) checkBox.getTag();
			setStateInTest(testState.getAlarmGroups(), tag, checkBox.isChecked());
		}
		
		XmobileApplication.session.isTestTimeSelectorAvailable();
		
		int	testTime = 0;
		
    	// With one time option or none, the spinner gets no adapter and the test time 0 is sent.
    	if(testState.getTimes() != null && testState.getTimes().size() > 1) {
    		
    		TestTimeOption testOption = (TestTimeOption) timeSpinner.getSelectedItem();
    		if( testOption != null )
    			testTime = testOption.getTimeValue();
    	}

		// Nothing is sent when either list is missing.
		if (testState.getDevices() != null && testState.getAlarmGroups() != null) 
		{
			final ObjectTestTask setTestTask = new ObjectTestTask(testState.getDevices(),testState.getAlarmGroups(), testTime);
			requestSender.execute(setTestTask, true);
		}
	}

	/**
	 * The activity is initialized here from the test state model.
	 */
	@Override
	public void onCreateActivity(Bundle savedInstanceState)
	{
		app.isLoggedIn();

		if (model == null)
			return;

		initialTestState = ((ObjectTestStateResult) model).testState;
		
		// refreshTestState reads initialTestState, so it must not run while it is null.
		if (initialTestState == null)
			return;

		// Create testState as a copy of the server state
		refreshTestState();

		inflateContentWithTitle(R.layout.alarmobjecttest, getResources().getString(R.string.cl)+ 
						AppPreferences.getDetails().alarmObject.getReference());
		
		rootView = this.getWindow().getDecorView().findViewById(android.R.id.content);
		
		inTestBar = (AppCompatTextView) findViewById(R.id.inTestBar);
		inTestBar.setVisibility(View.INVISIBLE);
		
		checkAllBox = (CheckBox) findViewById(R.id.checkAllInTest);

		errorText = (TextView) findViewById(R.id.error_text);

		// The check-all box is set from code before its listener is attached; the flag covers the
		// change as well.
		updatingCheckBoxes = true;
		if (isAllInTest())
			checkAllBox.setChecked(true);
		updatingCheckBoxes = false;
		
		checkAllBox.setOnCheckedChangeListener(new TestCheckedListener(this));

		// Device ids are assigned before group ids, and the ranges depend on this order.
		firstCheckBoxId = nextCheckBoxId;
		
		addStateRows(R.id.deviceList, testState.getDevices(), R.string.no_devices);
		
		// Until the alarm groups are added, the group range is empty.
		lastCheckBoxId = alarmGroupFirstId = nextCheckBoxId;

		// Spinner for test time select
		timeSpinner = (Spinner)findViewById(R.id.timeSelect);
		RelativeLayout timeSelectFrame = (RelativeLayout)findViewById(R.id.timeSelectFrame);
		
		if(testState.getTimes() != null && testState.getTimes().size() > 1) {

			ArrayAdapter<TestTimeOption> adapter = 
					new ArrayAdapter<TestTimeOption>(this, 
							android.R.layout.simple_spinner_item, testState.getTimes());

			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			
			timeSpinner.setAdapter(adapter);
			
			timeSelectFrame.setVisibility(View.VISIBLE);
			
			// The first option marked as default is selected. Without one, the spinner stays at
			// position 0.
			for( int i = 0; i < testState.getTimes().size(); i++ ) {
				TestTimeOption option = testState.getTimes().get(i);
				if( option.isDefault() ) {
					timeSpinner.setSelection(i);
					break;
				}
			}			
		}
		
		setTestButton = (Button) findViewById(R.id.buttonSetTest);
		setTestButton.setOnClickListener(this);
		
		zoneTestButton = (Button) findViewById(R.id.buttonZoneTest);
		extendTestButton = (Button) findViewById(R.id.buttonExtendTest);
		extendTestButton.setOnClickListener(this);

		XmobileApplication.session.isSetTestEnabled();
		XmobileApplication.session.isTestTimeSelectorAvailable();
		timeSelectFrame.setVisibility(View.VISIBLE);
		XmobileApplication.session.isExtendTestEnabled();
		
		addStateRows(R.id.alarmgroupList, testState.getAlarmGroups(), R.string.no_alarm_groups);
					
		// This closes the group range after the alarm group rows have taken their ids.
		lastCheckBoxId = nextCheckBoxId;
		XmobileApplication.session.isZoneTestButtonVisible();
		zoneTestButton.setVisibility(View.GONE);
		
		hideZoneButton();
		updateInTestBar();
	
	}
		
	/**
	 * Adds a checkbox row for each state to the given list, or a single row
	 * with the given text when there are no states.
	 */
	public final void addStateRows( int listResource, List<ObjectTestState> stateList, int noItemsStringResource )
	{
		final LinearLayout registerList = (LinearLayout) findViewById(listResource);

		TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams(
			    TableLayout.LayoutParams.MATCH_PARENT,
			    TableLayout.LayoutParams.MATCH_PARENT, 1.0f);
		
		
		// A list that is null or empty gets a single text row with no checkbox and no id, so its
		// id range stays empty.
		if (stateList != null && stateList.size() > 0) 
		{
			for (int x = 0; x < stateList.size(); x++) 
			{
				final ObjectTestState objectDevice = stateList.get(x);
				final TableRow tablerow = new TableRow(this);
				final RelativeLayout rowLayout = (RelativeLayout) getLayoutInflater()
						.inflate(R.layout.test_row, tablerow, false);
				
				final CheckBox checkBox = (CheckBox)rowLayout.findViewById(R.id.checkTest);
				final TextView textView = (TextView)rowLayout.findViewById(R.id.checkTestTextView);

				// checkbox ids are consecutive, so they can be looked up by range
				checkBox.setId(nextCheckBoxId++);
				textView.setText(objectDevice.getName());
				checkBox.setTag(objectDevice.getId());
				checkBox.setChecked(objectDevice.isInTest());
				checkBox.setOnCheckedChangeListener(this);
				
				tablerow.addView(rowLayout); // add the inflated row view
				registerList.addView(tablerow, tableParams);// add to the row list view
			}

		} 
		else 
		{
			// Indicate for the given state the list is empty.
			final TableRow tablerow = new TableRow(this);
			final LinearLayout linearEmpty = (LinearLayout) getLayoutInflater()
					.inflate(R.layout.staterow_empty, tablerow, false);

			final TextView textView = (TextView) linearEmpty
					.findViewById(R.id.empty_row);
			textView.setText(noItemsStringResource);
			tablerow.addView(linearEmpty);
			registerList.addView(tablerow, tableParams);
		}
	}

	/**
	 * Restores the test state as a copy of the initial state received
	 * from the server.
	 */
	public final void refreshTestState( )
	{
		// A parcel round trip gives testState its own copy, so checkbox edits never change
		// initialTestState. The data position must go back to 0 before reading, and the parcel is
		// not used after recycle.
		final Parcel holder = Parcel.obtain();
		initialTestState.writeToParcel(holder, 0);
		holder.setDataPosition(0);
		testState = GetObjectTestStateResponse.CREATOR
				.createFromParcel(holder);
		holder.recycle();		
	}
		
	/**
	 * @return true if there is at least one state and all states are in test.
	 */
	public final boolean isAllInTest()
	{
		// Returns false for a missing device list, a missing group list, or when both lists are
		// empty.
		if (testState.getDevices() == null)
			return false;
		
		boolean noStates = true;
		
		for (int x = 0; x < testState.getDevices().size(); x++) 
		{
			final ObjectTestState objectDevice = testState.getDevices().get(x);
			if (!objectDevice.isInTest())
				return false;
			noStates = false;
		}

		if (testState.getAlarmGroups() == null)
			return false;
		
		for (int x = 0; x < testState.getAlarmGroups().size(); x++) 
		{
			final ObjectTestState objectDevice = testState.getAlarmGroups().get(x);
			if (!objectDevice.isInTest())
				return false;
			noStates = false;
		}
		return !noStates; // all devices and all groups checked
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}


	@Override
	public void onResume() {
		super.onResume();
		// A new callback is created on every resume; onClick and submitTestState send their
		// requests through it.
		requestSender = new RequestCallback(this);
		// Without a test state onCreateActivity bound no views, so there is nothing to update.
		if (testState == null)
			return;
		hideZoneButton();
		updateInTestBar();
	}
	
	/**
	 * Hides the in test bar, then shows it again if any alarm group is
	 * in test.
	 */
	public final void updateInTestBar() 
	{
		// The bar starts hidden, and it stays hidden when there is no test state.
		inTestBar.setVisibility(View.GONE);
		XmobileApplication.session.isInTestBarEnabled();
		
		if( testState == null )
			return;
		
		boolean inTest = false;
		
		if( testState.getAlarmGroups() != null ) {
			for( int i = 0; i < testState.getAlarmGroups().size(); i++ ) {
				if( testState.getAlarmGroups().get(i).isInTest() ) {
					inTest = true;
					break;
				}
			}
		}
		
		if( inTest )
			inTestBar.setVisibility(View.VISIBLE);
	}

	public final void hideZoneButton() 
	{
		XmobileApplication.session.isZoneTestButtonVisible();
		zoneTestButton.setVisibility(View.GONE);
	}

	/**
	 * Handles the results of the server, the set test state request of
	 * {@link #submitTestState()} and the zone test request.
	 */
	@Override
	public RequestTask transform(RequestTask input) 
	{
		// On failure only testState is reset from the server copy. The checkboxes keep their
		// values and are read again on the next submit.
		if (input instanceof ObjectTestTask) 
		{
			final SetObjectTestStateResult resultWrapper = ((ObjectTestTask) input).getResult();

			if (!"Ok".equals(resultWrapper.appRestResult.getResultCode())) 
			{
				
				refreshTestState();
				showRequestError();
				}
			
			final String text = resultWrapper.appRestResult.getResultText();
		
			if(text != null && text.length() > 0) 
			{
				if (snackbar != null && snackbar.isShown()) // dismiss a previous snackbar
					snackbar.dismiss();
				if ("Ok".equals(resultWrapper.appRestResult.getResultCode())) 					
				{
					snackbar = Snackbar.make(rootView, text, Snackbar.LENGTH_LONG);
				    TextView tv = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
				    tv.setTextColor(Color.WHITE);
				    
					snackbar.show();
				}
				else
				{
					// Failure text is shown inline and stays until the next button click.
					errorText.setText(text);
					errorText.setVisibility(View.VISIBLE);
				}
			}
			XmobileApplication.session.isSetTestEnabled();
			hideZoneButton();
			updateInTestBar();
		}
		else if (input instanceof ObjectTestZonesTask)
		{		
			final ObjectTestZonesTask task = (ObjectTestZonesTask) input;

			final Intent detailIntent = new Intent(this,
					AlarmObjectTestZonesActivity.class);
			// save detail result data to send to detail activity
			detailIntent.putExtra("model", task.getResult());
			final String resultCode = task.getResult().testZones.getResultCode();
			// The zone list opens only on "Ok". Other codes are mapped to a message shown in a
			// dialog, and unknown codes get the generic message.
			if (resultCode.equals("Ok"))
				this.startActivity(detailIntent);
			else
			{
				int errorMessage;
				if("NoPerm".equals(resultCode)) 
					errorMessage = R.string.zone_test_no_perm;
				else if("NotFound".equals(resultCode)) 				
					errorMessage = R.string.zone_test_not_found;
				else if("NotInTest".equals(resultCode)) 				
					errorMessage = R.string.zone_test_not_in_test;
				else 
					errorMessage = R.string.zone_test_unknown_error;
					
		  		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		  		builder.setTitle(R.string.dialog_title_zone_test_error);
		  		builder.setMessage(errorMessage);
		  		builder.setIcon(R.drawable.function_test);
		  		builder.setCancelable(true);
		  		builder.setPositiveButton(android.R.string.ok, new TestDialogClickListener(this));
		  		builder.create().show();
			}
				
		}
		return null;
	}
}
