/*
 * A click listener that closes the edit details activity it was built with by calling finish on
 * that activity.
 */
package ui.alarm.detail;

import android.view.View;

import eu.quatelor.x_mobileapp.ui.object.detail.AlarmObjectEditDetailsActivity;

public class FinishClickListener implements View.OnClickListener
{
	public final AlarmObjectEditDetailsActivity activity;

	public FinishClickListener(AlarmObjectEditDetailsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
