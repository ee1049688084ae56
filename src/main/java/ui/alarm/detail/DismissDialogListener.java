/*
 * A dialog button listener built with the edit details activity; its onClick performs no action.
 */
package ui.alarm.detail;

import android.content.DialogInterface;

import eu.quatelor.x_mobileapp.ui.object.detail.AlarmObjectEditDetailsActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener
{
	
	public DismissDialogListener(AlarmObjectEditDetailsActivity activity) {
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id)
	{
	
	}
}
