/*
 * Checks the e-mail and captcha fields, then runs ResetPasswordTask with progress shown. The
 * framework gives task results to two callbacks. transform opens a confirmation dialog that names
 * the entered e-mail, with its OK button handled by ResetPasswordDialogListener. onTaskResult
 * shows a captcha error and an enlarged new captcha when the result carries one. requiresLogin is
 * false and isSessionRequired is true, so the screen needs a session but no login.
 */
package eu.quatelor.x_mobileapp.ui.account.resetpassword;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.task.ResetPasswordTask;
import app.task.RequestTask;
import app.task.TaskResultListener;
import app.task.TaskTransformer;

import app.base.BaseActivity;
import app.ui.account.listeners.resetpassword.ResetPasswordDialogListener;
import app.util.RequestUtils;

import eu.quatelor.seris.client.R;

/**
 * Password reset request. It sends the captcha and e-mail through ResetPasswordTask and confirms
 * the result with a dialog.
 */
public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener, TaskTransformer, TaskResultListener
{
	/**
	 * Both fields are looked up once in onCreateActivity, and onClick and transform use them
	 * later.
	 */
	public EditText captchaField;
	public EditText userField;

	@Override
	public void onCreateActivity(Bundle savedInstanceState)
	{
		app.isLoggedIn();
		
		inflateContentWithTitleRes(R.layout.resetpassword, R.string.title_reset_password);

		captchaField = (EditText) findViewById(R.id.editCaptcha);
		userField = (EditText) findViewById(R.id.editUser);

		Bitmap captchaImage = getIntent().getParcelableExtra("captcha_image");
		String userId = getIntent().getStringExtra("user");

		// Without a captcha image the method returns before it sets the label, the e-mail and the
		// Apply listener, so the button does nothing.
		if (captchaImage == null)
		{
			return;
		}

		((ImageView) findViewById(R.id.imageCaptcha)).setImageBitmap(enlargeBitmap(captchaImage));
		((TextView) findViewById(R.id.labelUser)).setText(getResources().getString(R.string.reset_email_message));

		userField.setText(userId);

		((Button) findViewById(R.id.buttonApply)).setOnClickListener(this);
	}

	@Override
	public boolean requiresLogin()
	{
		return false;
	}

	@Override
	public boolean isSessionRequired()
	{
		return true;
	}

	@Override
	public void onTaskResult(RequestTask req)
	{
		Bitmap captcha = req.getResult().getCaptchaImage();

		if (captcha != null)
		{
			Toast.makeText(this, R.string.captcha_error, Toast.LENGTH_LONG).show();

			((ImageView) findViewById(R.id.imageCaptcha)).setImageBitmap(enlargeBitmap(captcha));
		}
	}

	@Override
	public RequestTask transform(RequestTask req)
	{
		AlertDialog.Builder confirmationDialog = new AlertDialog.Builder(this);
		String userId = userField.getText().toString();

		// The e-mail is read from the field when the dialog opens, not taken from the task.
		confirmationDialog.setMessage(String.format(getResources().getString(R.string.reset_email_sent), userId));
		confirmationDialog.setPositiveButton(android.R.string.ok, new ResetPasswordDialogListener(this));

		confirmationDialog.create().show();

		return null;
	}

	@Override
	public void onClick(View v)
	{
		boolean isReady = true;

		// The e-mail is checked first, so a failure here takes focus without testing isReady.
		if (!isValidEmail(userField.getText().toString()))
		{
			isReady = false;

			RequestUtils.showFieldError(this, R.string.validate_invalid_email, userField);
			userField.requestFocus();

		}

		// An empty captcha fails. A later field takes focus only if an earlier one has not already
		// done so.
		if (captchaField.getText().toString().length() == 0)
		{
			RequestUtils.showFieldError(this, R.string.validate_captcha, captchaField);
			if (isReady)
				captchaField.requestFocus();
			isReady = false;
		}

		// showProgress has not run yet, so returning early leaves no indicator to hide.
		if (!isReady)
		{
			return;
		}

		String captcha = captchaField.getText().toString();
		String emailadr = userField.getText().toString();

		showProgress();
		RequestUtils.execute(this, new ResetPasswordTask(captcha, emailadr), true);
	}

}
