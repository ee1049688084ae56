/*
 * Shows three lists of states for the current alarm object, all taken from the
 * ObjectStateListResult in the activity model: zone states from getOtherStates, open and close
 * states from getOpenCloseStates, and configuration states from getConfigStates. Each list gets a
 * vertical LinearLayoutManager and a StateAdapter with its own empty-text resource. The third list
 * and its header appear only when the session enables client zones.
 */
package eu.quatelor.x_mobileapp.ui.object.states;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.util.RequestUtils;

import app.response.parcel.ObjectStateListResult;
import app.prefs.AppPreferences;
import app.base.BaseActivity;
import app.ui.state.StateAdapter;

import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AlarmObjectStatesActivity extends BaseActivity {

	public ObjectStateListResult states;

	SimpleDateFormat dateTimeFormat = 
			new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

	SimpleDateFormat timeFormat = 
			new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
	String currentTime = timeFormat.format( new Date() );
	
	@Override
	public void onCreateActivity(Bundle savedInstanceState) {
		app.isLoggedIn();
		
		// Without a model nothing is inflated or bound.
		if(model == null)
			return;

		states = (ObjectStateListResult) model;
		// The title is the text built by RequestUtils.log from "CL" with the alarm object's
		// reference appended.
		inflateContentWithTitle(R.layout.alarmobjectstates, RequestUtils
				.log("CL")
				.append(AppPreferences.getDetails().alarmObject.getReference())
				.toString());				

		RecyclerView recyclerViewObjectStates;

        // One RecyclerView variable is reused for all three lists, and each adapter is set before
        // the variable moves to the next view.
        recyclerViewObjectStates = (RecyclerView)findViewById(R.id.zoneList);
        recyclerViewObjectStates.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        StateAdapter stateAdapter = new StateAdapter(states.getOtherStates(), false);
        stateAdapter.emptyTextResId = R.string.no_zone_states;
        recyclerViewObjectStates.setAdapter(stateAdapter);
        
		recyclerViewObjectStates = (RecyclerView)findViewById(R.id.sectionList);
		recyclerViewObjectStates.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // This adapter is built with true, unlike the other two, which pass false.
        stateAdapter = new StateAdapter(states.getOpenCloseStates(), true);
        stateAdapter.emptyTextResId = R.string.no_open_close_states;
        recyclerViewObjectStates.setAdapter(stateAdapter);
		
		// Display client based configuration and zone states
		try
		{
			// Any exception while binding the client zone list is caught and ignored, so the first
			// two lists stay bound.
			recyclerViewObjectStates = (RecyclerView)findViewById(R.id.clientZonesList);
			final TextView clientZonesListHeader = (TextView)findViewById(R.id.clientZonesListHeader);
			if(XmobileApplication.session.isClientZonesEnabled())
			{
				recyclerViewObjectStates.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		        stateAdapter = new StateAdapter(states.getConfigStates(), false);
		        stateAdapter.emptyTextResId = R.string.no_zone_states; 
		        final int itemCount = stateAdapter.states != null && stateAdapter.states.size() != 0 ? stateAdapter.states.size() : 1; // For empty view, at least one item must be displayed
		        if(itemCount > 0)
		        	recyclerViewObjectStates.setAdapter(stateAdapter);			
		        else
		        {
		        	clientZonesListHeader.setVisibility(View.GONE);
		        	recyclerViewObjectStates.setVisibility(View.GONE);
		        }
		   }
		   else
		   {
			   // With client zones disabled both the list and its header are removed from the
			   // layout.
			   clientZonesListHeader.setVisibility(View.GONE);
			   recyclerViewObjectStates.setVisibility(View.GONE);
		   }
		}
		catch(final Exception e)
		{}
	}
}
