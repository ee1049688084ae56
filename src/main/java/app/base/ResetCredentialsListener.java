/*
 * OK button of the reset-credentials confirmation; it calls BaseActivity.resetCredentialsFrom,
 * which runs the reset task through that activity's dispatcher.
 */
package app.base;

import android.content.DialogInterface;

public class ResetCredentialsListener implements DialogInterface.OnClickListener
{
	public final BaseActivity activity;

	public ResetCredentialsListener(BaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		BaseActivity.resetCredentialsFrom(activity);
	}
}
