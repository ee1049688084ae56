/*
 * Cancel button of the reset-credentials confirmation; it does nothing, so no credentials are
 * touched.
 */
package app.base;

import android.content.DialogInterface;

public class ResetCancelListener implements DialogInterface.OnClickListener
{
	public ResetCancelListener(BaseActivity activity)
	{
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		// No action
	}
}
