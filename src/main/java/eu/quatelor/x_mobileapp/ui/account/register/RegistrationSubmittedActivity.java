/*
 * Shows the registered user id in a confirmation message and stores it through app.setUserName.
 * The OK button restarts the flow at LoginActivity in a fresh task.
 */
package eu.quatelor.x_mobileapp.ui.account.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.base.BaseActivity;

import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;

/**
 * Confirmation shown after registration. The "param_extra_user_id" extra fills the message and is
 * handed to app.setUserName.
 */
public class RegistrationSubmittedActivity extends BaseActivity implements View.OnClickListener
{
	public String userId;

	@Override
	public void onCreateActivity(Bundle savedInstanceState)
	{
		app.isLoggedIn();

		inflateContentWithTitleRes(R.layout.registrationsubmitted, R.string.title_registrationsubmitted);

		userId = getIntent().getStringExtra("param_extra_user_id");
		// When the extra is missing, the text the layout defines stays and the OK button gets no
		// listener.
		if (userId != null)
		{
			// The resource is a format string whose one argument is the user id.
			String msg = String.format(getResources().getString(R.string.registrationsubmitted), userId);

			((TextView) findViewById(R.id.registerSubmittedText)).setText(msg);

			((Button) findViewById(R.id.buttonOk)).setOnClickListener(this);

			app.setUserName(userId);
		}
	}

	@Override
	public boolean requiresLogin()
	{
		return false;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(this, LoginActivity.class);
		// NEW_TASK together with CLEAR_TASK removes every activity in the task, so Back from the
		// login screen cannot return to the registration screens.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);

		finish();
	}

}
