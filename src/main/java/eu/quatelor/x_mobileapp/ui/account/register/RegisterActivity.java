/*
 * Collects an e-mail, a password typed twice and a captcha answer, and requires the terms box to
 * be ticked before it submits a RegistrationSubmitTask through RequestUtils.execute. The activity
 * listens both for clicks on the register button and for task results. The intent extras
 * "captcha_image" and "user" prefill the captcha picture and the e-mail field. onClick checks
 * every field in screen order and marks each one that fails, but only the first failing field
 * takes focus. onTaskResult puts a new captcha in place when the result carries one and shows the
 * registration error toast.
 */
package eu.quatelor.x_mobileapp.ui.account.register;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import app.task.RegistrationSubmitTask;
import app.task.RequestTask;
import app.task.TaskResultListener;
import app.base.BaseActivity;

import app.util.RequestUtils;

import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, TaskResultListener
{
	/**
	 * Kept as a field so that onTaskResult can replace the picture after a submit.
	 */
	public ImageView captchaImage;

	@Override
	public void onCreateActivity(Bundle savedInstanceState)
	{
		app.isLoggedIn();

		inflateContentWithTitleRes(R.layout.register, R.string.title_register);

		// The bitmap arrives as a Parcelable extra; when it is absent the image the layout defines
		// stays in place.
		Bitmap captcha = getIntent().getParcelableExtra("captcha_image");
		String user = getIntent().getStringExtra("user");

		captchaImage = (ImageView) findViewById(R.id.imageCaptcha);
		if (captcha != null)
			captchaImage.setImageBitmap(captcha);
		if (user != null)
			((EditText) findViewById(R.id.editUser)).setText(user);

		((Button) findViewById(R.id.buttonRegister)).setOnClickListener(this);
		CheckBox cb = (CheckBox) findViewById(R.id.checkTerms);
		XmobileApplication.session.prepareTerms();

		cb.setText(R.string.agree_terms);
		// Makes the links in the terms text clickable.
		cb.setMovementMethod(LinkMovementMethod.getInstance());
		cb.setMovementMethod(LinkMovementMethod.getInstance());
		XmobileApplication.session.clearErrors();
	}

	@Override
	public boolean requiresLogin()
	{
		// The screen can be opened without a signed-in user.
		return false;
	}

	@Override
	public void onTaskResult(RequestTask req)
	{
		// A non-null captcha in the result replaces the one shown, and the old typed answer is
		// cleared and focused so the user answers the new image.
		Bitmap captcha = req.getResult().getCaptchaImage();
		if (captcha != null)
		{
			captchaImage.setImageBitmap(captcha);

			// Clear the captcha text.
			EditText capt = ((EditText) findViewById(R.id.editCaptcha));
			capt.getEditableText().clear();
			capt.requestFocus();
		}
		// Show the registration e-mail error.
		String errorMsg = getResources().getString(R.string.alert_incorrrectemail_register);

		// The message comes from a string resource, not from the result, so whenever that resource
		// is non-empty every result hides progress and shows the toast.
		if (errorMsg != null && errorMsg.length() > 0)
		{
			hideProgress();

			Toast.makeText(RegisterActivity.this, errorMsg, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onClick(View v)
	{
		// isReady also means that no earlier field has taken focus yet, so each later failure
		// requests focus only while it is still true and then clears it.
		boolean isReady = true;
		EditText field = (EditText) findViewById(R.id.editUser);

		if (!isValidEmail(field.getText().toString()))
		{
			isReady = false;
			field.setError(getResources().getString(R.string.validate_invalid_email));
			field.requestFocus();
		}

		field = (EditText) findViewById(R.id.editPassword);
		// Read once here and reused by the match check below.
		String password = field.getText().toString();
		if (!isStrongPassword(password))
		{
			RequestUtils.showFieldError(this, R.string.validate_invalid_password, field);
			if (isReady)
				field.requestFocus();

			isReady = false;
		}

		field = (EditText) findViewById(R.id.editPassword2);
		// This is an exact match against the password as typed; two empty fields pass here and are
		// left to isStrongPassword.
		if (!password.equals(field.getText().toString()))
		{
			RequestUtils.showFieldError(this, R.string.validate_passwords_not_match, field);
			if (isReady)
				field.requestFocus();

			isReady = false;
		}

		field = (EditText) findViewById(R.id.editCaptcha);
		if (field.getText().toString().length() == 0)
		{
			RequestUtils.showFieldError(this, R.string.validate_captcha, field);
			if (isReady)
				field.requestFocus();
			isReady = false;
		}
		XmobileApplication.session.clearErrors();

		// Agree terms validation.
		CheckBox cb = (CheckBox) findViewById(R.id.checkTerms);
		if (!cb.isChecked())
		{
			cb.setError(getResources().getString(R.string.validate_agree_terms));
			if (isReady)
				cb.requestFocus();
			isReady = false;
		}

		// Validation failed, so no request starts and the progress indicator is hidden.
		if (!isReady)
		{
			hideProgress();
		}

		if (!isReady)
		{
			return;
		}

		// These reads return the same text that was just checked.
		String userId = ((EditText) findViewById(R.id.editUser)).getText().toString();
		String pwd = ((EditText) findViewById(R.id.editPassword)).getText().toString();
		String captcha = ((EditText) findViewById(R.id.editCaptcha)).getText().toString();

		// Progress is shown before the request starts, and the error path in onTaskResult hides it
		// again.
		showProgress();
		RequestUtils.execute(this, new RegistrationSubmitTask(userId, pwd, captcha), true);
	}

}
