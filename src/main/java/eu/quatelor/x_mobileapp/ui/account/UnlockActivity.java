package eu.quatelor.x_mobileapp.ui.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.task.LoginTask;
import app.task.CheckCredentialsTask;
import app.task.RequestTask;
import app.task.TaskResultListener;
import app.base.BaseActivity;
import app.ui.account.listeners.UnlockEditorActionListener;

import app.util.RequestUtils;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.ServiceError;
import eu.quatelor.seris.client.R;

/**
 * Screen for re-entering the password of the current user
 */
public class UnlockActivity extends BaseActivity implements View.OnClickListener, TaskResultListener {

    /**
     * Holds the last server result that carried a captcha. showCaptcha reads its image, so this
     * must be set before showCaptcha runs.
     */
    public AppRestBaseResult restResult;

    @Override
    public boolean requiresLogin() {
        return false;
    }

    @Override
    public boolean isSearchEnabled() {
        return false;
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        app.isLoggedIn();

        // set content view
        inflateContentWithTitleRes(R.layout.unlock, R.string.title_login);

        // The launch parameter is used only when it is an AppRestBaseResult. Any other type leaves
        // restResult null and the captcha hidden.
        if (model != null && model instanceof AppRestBaseResult) {
            restResult = (AppRestBaseResult) model;

            if (restResult != null && restResult.getCaptchaImage() != null) {
                showCaptcha();
            }
        }

        // set listener for logon button
        final Button logonButton = findViewById(R.id.buttonLogon);
        logonButton.setOnClickListener(this);

        // set listener for password text field
        final EditText passwordField = findViewById(R.id.editPassword);
        passwordField.setOnEditorActionListener(new UnlockEditorActionListener(this));
        // The password field starts empty every time the screen is created.
        passwordField.setText("");

        // get username text view and set user name
        final TextView userField = findViewById(R.id.labelUser);
        userField.setText(app.getUserName());
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public void onTaskResult(RequestTask task) {
        boolean logoutTask = task instanceof CheckCredentialsTask;

        // get error information
        ServiceError error = task.getResult().getError();

        // if request failed, show error message
        if (error == null) {
            Toast.makeText(this, getResources().getText(R.string.login_failed), Toast.LENGTH_LONG).show();
            return;
        }

        // if captcha is required
        if ("CaptchaRequired".equals(error.getErrorString())) {
            // The stored result is replaced before showCaptcha, because showCaptcha draws the
            // image from restResult.
            restResult = task.getResult();
            showCaptcha();

            final EditText passwordText = findViewById(R.id.editPassword);
            final EditText captchaText = findViewById(R.id.editCaptcha);
            // Both fields are cleared so the next attempt carries a fresh password and an answer
            // to the new captcha image.
            passwordText.setText("");
            captchaText.setText("");
        }

        // show error message
        Toast.makeText(this, getResources().getText(R.string.login_failed), Toast.LENGTH_LONG).show();
    }

    /**
     * OnClickListener callback method
     */
    @Override
    public void onClick(View view) {
        final String passwordText = getPassword();
        boolean loginValid = true;

        // validate password is given
        if (passwordText == null || passwordText.length() == 0) {
            loginValid = false;
            RequestUtils.showFieldError(this, R.string.validate_must_have_value, (EditText) findViewById(R.id.editPassword));
        }

        // perform login if everything is ok
        if (loginValid) {
            final String userName = app.getUserName();
            final String password = getPassword();
            // The captcha text is sent even while the captcha field is hidden.
            final String captcha = ((EditText) findViewById(R.id.editCaptcha)).getText().toString();

            showProgress();
            RequestUtils.execute(this, new LoginTask(app, userName, password, captcha), true);
        }
    }

    public final String getPassword() {
        final EditText passwordText = findViewById(R.id.editPassword);
        return passwordText.getText().toString();
    }

    /**
     * Requires restResult to be non-null and to carry a captcha image. This also makes the captcha
     * input visible.
     */
    public final void showCaptcha() {
        final ImageView imageView = findViewById(R.id.imageCaptcha);
        imageView.setImageBitmap(BaseActivity.enlargeBitmap(restResult.getCaptchaImage()));

        imageView.setVisibility(View.VISIBLE);
        findViewById(R.id.editCaptcha).setVisibility(View.VISIBLE);
    }

}
