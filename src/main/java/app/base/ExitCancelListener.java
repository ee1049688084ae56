/*
 * Cancel button of the leave-app dialog; it ignores the activity and does nothing, so the dialog
 * just closes.
 */
package app.base;

import android.content.DialogInterface;

public class ExitCancelListener implements DialogInterface.OnClickListener
{
	public ExitCancelListener(BaseActivity activity)
	{
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// No-op
	}
}
