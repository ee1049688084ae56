/*
 * Runs the login screen: it validates user name, password and, while shown, captcha, then sends a
 * LoginTask, and it also starts the registration, password reset and demo flows. onCreateActivity
 * restores the remembered user name, wires the buttons and listeners, optionally shows server URL
 * and app type inputs, and either sends a LogoutTask when opened after logout or shows a captcha
 * carried in model. Task outcomes come back two ways: handleAction opens the objects screens or
 * rebuilds the menu, and onTaskResult reveals a captcha and shows a failure toast. The static
 * helpers expose login, captcha display and preferences of a given activity to outside callers.
 */
package eu.quatelor.x_mobileapp.ui.account.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import app.core.LoginSession;
import app.prefs.AppPreferences;
import app.task.AlarmObjectDetailsTask;
import app.task.AlarmObjectsTask;
import app.task.CaptchaRegisterTask;
import app.task.LoginTask;
import app.task.LogoutTask;
import app.task.RequestTask;
import app.task.ResetPasswordRequestTask;
import app.task.TaskResultListener;
import app.task.TaskActionHandler;
import app.base.BaseActivity;
import app.ui.account.listeners.login.AppTypeTextWatcher;
import app.ui.account.listeners.login.LoginEditorActionListener;
import app.ui.account.listeners.login.LoginTextWatcher;
import app.ui.account.listeners.login.ServerUrlTextWatcher;

import app.util.RequestUtils;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.ServiceError;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.ui.objects.AlarmObjectsActivity;

/**
 * Login activity class
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, TaskActionHandler, TaskResultListener, CompoundButton.OnCheckedChangeListener {

    /**
     * REST result that supplies the image for showCaptcha; it is set from model or from a
     * CaptchaRequired task result.
     */
    public AppRestBaseResult restResult;

    public ImageView captchaImage;

    public EditText captchaField;

    public EditText userField;

    public EditText passwordField;

    /**
     * Captcha bitmap taken from model at creation; only captchaBitmapOf reads it, and onTaskResult
     * does not refresh it when it stores a new result.
     */
    public Bitmap captchaBitmap = null;

    public ViewGroup captchaContainer;

    /**
     * Default shared preferences, assigned in onCreateActivity; preferencesOf and onCheckedChanged
     * rely on it being set by then.
     */
    public SharedPreferences preferences;

    // static accessors
    public static void performLogin(LoginActivity activity) {
        // Runs the same validation and login as the logon button.
        activity.login();
    }

    public static Bitmap captchaBitmapOf(LoginActivity activity) {
        return activity.captchaBitmap;
    }

    public static LoginSession sessionOf(LoginActivity activity) {
        return activity.app;
    }

    public static void displayCaptcha(LoginActivity activity) {
        activity.showCaptcha();
    }

    public static void hideCaptcha(LoginActivity activity) {
        // Hides the image container and captcha input; once the container is GONE, login no longer
        // requires a captcha.
        activity.captchaContainer.setVisibility(View.GONE);
        activity.captchaField.setVisibility(View.GONE);
    }

    public static SharedPreferences preferencesOf(LoginActivity activity) {
        return activity.preferences;
    }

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
        // Demo mode is reset to off on each creation; only the demo button sets it to true.
        AppPreferences.getDetails().setDemoMode(false);

        // set content view
        inflateContentWithTitleRes(R.layout.login, R.string.title_login);

        AppPreferences.setValidateSecurityQuestion(this, true);

        // assign references to fields
        captchaImage = findViewById(R.id.imageCaptcha);
        captchaField = findViewById(R.id.editCaptcha);
        userField = findViewById(R.id.editUser);
        passwordField = findViewById(R.id.editPassword);
        captchaContainer = findViewById(R.id.imageContainer);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // get preferences to check if we should remember e-mail
        boolean rememberEmail = preferences.getBoolean("rememberEmail", Boolean.TRUE);
        // The rememberEmail preference defaults to true when never saved, so by default the stored
        // user name is prefilled.
        String userName;

        // if we should remember e-mail, get username from service session. Otherwise,
        // just set user name to empty string
        if (rememberEmail) {
            userName = app.getUserName();
        } else {
            userName = "";
        }

        // get extra which indicates whether user has logged out
        boolean logout = getIntent().getBooleanExtra("param_extra_logout", false);

        // setup 'remember e-mail' checkbox
        final CheckBox rememberEmailCheck = findViewById(R.id.checkRemember);
        // The checkbox is set before its listener is attached, so restoring the saved state does
        // not write the preference back.
        rememberEmailCheck.setChecked(rememberEmail);
        rememberEmailCheck.setOnCheckedChangeListener(this);

        // set listener for logon button
        final Button logonButton = findViewById(R.id.buttonLogon);
        logonButton.setOnClickListener(this);

        // set listener for register button
        final Button registerButton = findViewById(R.id.buttonRegister);

        XmobileApplication.session.isRegistrationAllowed();
        registerButton.setVisibility(View.VISIBLE);
        registerButton.setOnClickListener(this);

        // set listener for reset password button
        final Button resetPasswordButton = findViewById(R.id.buttonResetPassword);

        resetPasswordButton.setOnClickListener(this);
        // Reset and demo buttons are visible only when the session enables them, otherwise GONE.
        resetPasswordButton.setVisibility(XmobileApplication.session.isResetPasswordEnabled() ? View.VISIBLE : View.GONE);


        // set listener for demo button
        final Button demoButton = findViewById(R.id.buttonDemo);

        demoButton.setOnClickListener(this);
        demoButton.setVisibility(XmobileApplication.session.isDemoEnabled() ? View.VISIBLE : View.GONE);

        // clear password and captcha fields
        passwordField.setText("");
        captchaField.setText("");

        // set editor action listener for password field
        passwordField.setOnEditorActionListener(new LoginEditorActionListener(this));

        // set contents for user field.. set the cursor to proper input field (based on whether
        // we prefill username or not)
        userField.setText(userName);

        // Focus goes to the user input when no name is prefilled, otherwise straight to the
        // password; the null check covers app.getUserName() returning null.
        if (userName == null || userName.length() == 0) {
            userField.requestFocus();
        } else {
            passwordField.requestFocus();
        }

        // The watcher is added after setText, so prefilling the name does not trigger it.
        userField.addTextChangedListener(new LoginTextWatcher(this));

        // Server URL and app type inputs appear only when the server is configurable, each filled
        // from saved preferences with the session's value as fallback. Here the watchers are
        // attached before setText, so restoring each value fires its watcher once.
        if (XmobileApplication.session.isServerConfigurable()) {

            EditText editText = findViewById(R.id.editUrl);
            editText.setVisibility(View.VISIBLE);
            editText.addTextChangedListener(new ServerUrlTextWatcher(this, editText));
            editText.setText(preferences.getString("ServerUrl", XmobileApplication.session.getServerUrl()));

            editText = findViewById(R.id.editAppType);
            editText.setVisibility(View.VISIBLE);
            editText.addTextChangedListener(new AppTypeTextWatcher(this, editText));
            editText.setText(preferences.getString("AppType", XmobileApplication.session.getAppType()));

        }

        // if logout was performed by user, perform task to logout from server
        if (logout) {
            // After a logout a LogoutTask is sent and any captcha carried in model is ignored.
            LogoutTask logoutTask = new LogoutTask();
            RequestUtils.execute(this, logoutTask, false);
        } else {
            if (model != null && model instanceof AppRestBaseResult) {
                restResult = (AppRestBaseResult) model;
                captchaBitmap = restResult.getCaptchaImage();

                if (captchaBitmap != null) {
                    showCaptcha();
                }
            }
        }
    }

    @Override
    public void onTaskResult(RequestTask task) {
        // get error information
        ServiceError error = task.getResult().getError();

        // if request failed, show error message
        if (error == null) {
            // A result without a ServiceError shows the failure toast and returns before the
            // captcha check.
            Toast.makeText(this, getResources().getText(R.string.login_failed), Toast.LENGTH_LONG).show();
            return;
        }

        // if captcha is required
        if ("CaptchaRequired".equals(error.getErrorCode())) {
            // Storing the result first lets showCaptcha read its new image; password and captcha
            // are cleared for a fresh attempt, and the failure toast below still appears.
            restResult = task.getResult();
            showCaptcha();

            passwordField.setText("");
            captchaField.setText("");
        }

        // show error message
        Toast.makeText(this, getResources().getText(R.string.login_failed), Toast.LENGTH_LONG).show();
    }

    /**
     * OnClickListener callback method
     */
    @Override
    public void onClick(View view) {
        // Dispatches by view id among the four buttons; any other id does nothing.
        int id = view.getId();

        if (id == R.id.buttonLogon) {
            login();

        } else if (id == R.id.buttonRegister) {
            AppPreferences.getDetails().setDemoMode(false);
            showProgress();
            // Registration and reset both turn demo mode off and show progress before starting
            // their task.
            RequestUtils.execute(this, new CaptchaRegisterTask(), true);

        } else if (id == R.id.buttonResetPassword) {
            AppPreferences.getDetails().setDemoMode(false);
            showProgress();

            String userName = getUserName();
            // Reset sends whatever is in the user input, even when empty, with null as the first
            // argument.
            ResetPasswordRequestTask resetPasswordTask = new ResetPasswordRequestTask(null, userName);
            RequestUtils.execute(this, resetPasswordTask, true);

        } else if (id == R.id.buttonDemo) {
            AppPreferences.getDetails().setDemoMode(true);
            // Demo mode copies appType into the session slot and loads alarm objects without
            // showing progress; handleAction answers an AlarmObjectsTask by opening
            // AlarmObjectsActivity.
            AppPreferences.getDetails().session = AppPreferences.getDetails().appType;
            RequestUtils.execute(this, new AlarmObjectsTask(), true);

        }
    }

    public final void login() {
        AppPreferences.getDetails().setDemoMode(false);
        // Checks run in the order user name, password, captcha, each only if the earlier ones
        // passed, so at most one field error is shown and focus goes to it. With an empty name and
        // an empty password only the name is reported.
        String userName = RequestUtils.getText(userField);
        boolean loginValid = true;

        // validate username and password are given
        if (userName == null || userName.length() == 0) {
            loginValid = false;
            RequestUtils.showFieldError(this, R.string.validate_must_have_value, userField);
            userField.requestFocus();
        }

        String passwordText = passwordField.getText().toString();
        if (loginValid) {
            if (passwordText == null || passwordText.length() == 0) {
                loginValid = false;
                RequestUtils.showFieldError(this, R.string.validate_must_have_value, passwordField);
                passwordField.requestFocus();
            }
        }

        // validate captcha
        if (loginValid) {
            // The captcha is required only while its container is visible.
            if (captchaContainer.getVisibility() == View.VISIBLE) {
                String text = captchaField.getText().toString();
                if (text == null || text.length() == 0) {
                    loginValid = false;
                    RequestUtils.showFieldError(this, R.string.validate_must_have_value, captchaField);
                    captchaField.requestFocus();
                }
            }
        }

        // perform login if everything is ok
        if (loginValid) {
            userName = userField.getText().toString();
            String password = passwordField.getText().toString();
            String captcha = captchaField.getText().toString();

            showProgress();

            // before logon, clear currently selected object from preferences
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            // putString with null removes the current_log_obj_ref key, clearing any stored
            // selected object before the new login.
            editor.putString("current_log_obj_ref", null);
            editor.apply();

            // The user name is stored in the session before the task runs, so it is kept even if
            // login fails and is what onCreateActivity prefills when rememberEmail is on.
            app.setUserName(userName);

            // run login task
            RequestUtils.execute(this, new LoginTask(app, userName, password, captcha), true);
        }
    }

    public final String getUserName() {
        return userField.getText().toString();
    }

    public final void showCaptcha() {
        // Unlike UnlockActivity, the bitmap is shown without enlarging; restResult must be
        // non-null here.
        captchaImage.setImageBitmap(restResult.getCaptchaImage());
        captchaContainer.setVisibility(View.VISIBLE);
        captchaField.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean handleAction(RequestTask task) {
        Intent intent;

        // Both object tasks start their screen in a new cleared task and finish every activity of
        // this affinity, so back does not return to the login screen.
        if (task instanceof AlarmObjectsTask) {
            intent = new Intent(this, AlarmObjectsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            startActivity(intent);
            ActivityCompat.finishAffinity(this);
            return true;

        } else if (task instanceof AlarmObjectDetailsTask) {
            AlarmObjectDetailsTask alarmObjectDetailsTask = (AlarmObjectDetailsTask) task;
            // The task is told not to launch its own activity, its onAction runs, and the intent
            // it builds is started here with the clearing flags.
            alarmObjectDetailsTask.launchActivity = false;
            alarmObjectDetailsTask.onAction();
            intent = alarmObjectDetailsTask.createIntent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            startActivity(intent);
            ActivityCompat.finishAffinity(this);
            return true;

        } else if (task instanceof LogoutTask) {
            // After logout only the options menu is rebuilt; the screen stays open.
            invalidateOptionsMenu();
            return true;

        }

        // Other task types are reported as not handled.
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only the checkbox state is saved; the next creation of this screen reads it to decide
        // whether to prefill the user name.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("rememberEmail", isChecked);
        editor.apply();
    }

}
