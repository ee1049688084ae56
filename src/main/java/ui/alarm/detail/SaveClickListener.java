/*
 * A click listener that passes save clicks to the edit details activity's static onSaveClick,
 * together with the activity it was built with.
 */
package ui.alarm.detail;

import android.view.View;

import eu.quatelor.x_mobileapp.ui.object.detail.AlarmObjectEditDetailsActivity;

public class SaveClickListener implements View.OnClickListener
{
	public final AlarmObjectEditDetailsActivity activity;
	
	public SaveClickListener(AlarmObjectEditDetailsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		AlarmObjectEditDetailsActivity.onSaveClick(activity);
	}
}
