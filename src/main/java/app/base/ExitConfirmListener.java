/*
 * OK button of the leave-app dialog shown by BaseActivity.onBackPressed; it finishes the activity
 * it was given.
 */
package app.base;

import android.content.DialogInterface;

public class ExitConfirmListener implements DialogInterface.OnClickListener
{
	public final BaseActivity activity;

	public ExitConfirmListener(BaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.finish();
	}
}
