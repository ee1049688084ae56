/*
 * Base for the app's screens: onCreate sends users without a stored session to the login screen,
 * or else restores a Parcelable model and hands off to the subclass via onCreateActivity. It
 * builds the options menu from the restricted flag and login state, and turns menu picks into
 * screen starts, confirmation dialogs or tasks. Tasks run through a RequestCallback dispatcher
 * that is rebuilt on each onResume and detached on each onPause. Subclasses change behaviour
 * through hook methods such as requiresLogin, hasNoMenu and getMenuResource. Static helpers check
 * passwords and email addresses and scale bitmaps.
 */
package app.base;

import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import app.core.LoginSession;
import app.prefs.AppPreferences;
import app.task.LogoutTask;
import app.task.TaskResultListener;
import app.task.ResetCredentialsTask;
import app.task.RequestTask;
import app.task.RequestCallback;
import app.task.SettingsTask;

import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.ui.account.changepassword.ChangePasswordActivity;
import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;
import eu.quatelor.x_mobileapp.ui.general.about.AboutActivity;
import eu.quatelor.x_mobileapp.ui.general.departments.DepartmentSelectorActivity;

/**
 * An abstract base activity class that handles app flow and menus.
 * 
 */
public abstract class BaseActivity extends AppCompatActivity implements TaskResultListener {
    /**
     * Root view set by inflateContent; stays null until a subclass calls it.
     */
    public ViewGroup contentContainer;
    /**
     * An instance of the application.
     */
    public LoginSession app;
    
    /**
     * Set only in onResume, so anything that uses it (tasks, progress, reset, logout, settings)
     * needs the activity to have been resumed at least once.
     */
    public RequestCallback dispatcher;

    /**
     * A user-settable model, rather than a view.
     */
    public Parcelable model;

    /**
     * Resets the credentials of the given activity.
     * 
     * @param activity
     *            The activity that resets the credentials
     */
    public static void resetCredentialsFrom(final BaseActivity activity) {
		// Called by ResetCredentialsListener when the user confirms the reset dialog.
		activity.resetCredentials();
	}

	/**
	 * Empty by default; subclasses override it to react to finished tasks.
	 */
	@Override
	public void onTaskResult(RequestTask resultTask) {
	}


    /**
     * Hides the keyboard.
     */
    public void hideKeyboard() {
        final InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        final View focusedView = getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (focusedView != null) {
            inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onBackPressed() {
        // Only the last activity in the task asks before leaving. OK finishes it through
        // ExitConfirmListener, and Cancel just closes the dialog.
        if (isTaskRoot()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(R.string.ask_leave_app));
            builder.setPositiveButton(android.R.string.ok, new ExitConfirmListener(this));
            builder.setNegativeButton(android.R.string.cancel, new ExitCancelListener(this));
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }
    /**
     * Invoked when the activity is created. Used to perform <strong>initialization</strong>.
     * 
     * @param savedInstanceState
     *            The state this activity needs to restore to
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
    	
    	super.onCreate(savedInstanceState);
        // Details are restored before the session check below so that a recreated activity sees
        // its saved details.
        AppPreferences.restoreDetails(savedInstanceState);
        
    	app = (LoginSession) getApplication();

    	// With no details or no session, a screen that needs login restarts LoginActivity in a
    	// fresh task and finishes every activity in this task. onCreateActivity is then never
    	// called, so subclasses must not depend on it having run.
    	if((AppPreferences.getDetails() == null || AppPreferences.getDetails().session == null) && requiresLogin()) {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            // The two flags are distinct bits, so adding them gives the same value as OR-ing them.
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK);
            loginIntent.putExtra("param_extra_logout", true);
            startActivity(loginIntent);
            ActivityCompat.finishAffinity(this);
            finish();
    	} else {
    		
	
	        if (savedInstanceState != null) {
	        	
	            model = savedInstanceState.getParcelable("model");
	        }
	        // No saved model, as on a first launch, so the model falls back to the "model" extra
	        // of the starting intent; it stays null if neither has one.
	        if (model == null) {
	            Intent intent = getIntent();
	            if (intent != null) {
	                Bundle arguments = intent.getExtras();
	                if (arguments != null) {
	                    model = arguments.getParcelable("model");
	                }
	            }
	        }
	
	    	app.isLoggedIn();
	    	
	    	onCreateActivity(savedInstanceState);
	    	XmobileApplication.session.refresh();
	    	
    	}
    }

    /**
     * Determines whether an activity requires login or not. In case the activity does not require login, it can still be logged in, but also could be logged out.
     * 
     * @return Whether an activity requires a login for its display
     */
    public boolean requiresLogin() {
        return true;
    }

    /**
     * Called from {@linkplain BaseActivity#onCreate(Bundle)} once the activity may show its content.
     * 
     * @param savedInstanceState
     *            The state this activity needs to restore to
     */
    public abstract void onCreateActivity(final Bundle savedInstanceState);


    
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Returning false means no options menu is shown.
        if (hasNoMenu()) {
            return false;
        }
        // In restricted mode the logged-out menu is used even when a session exists.
        if(!AppPreferences.getDetails().restricted) {
	        if (((XmobileApplication) getApplicationContext()).isLoggedIn()) {
	        	// we are logged in
	            getMenuInflater().inflate(getMenuResource(), menu);
				
				XmobileApplication.session.hasSettings();
				// Items are looked up with null checks because the menu from getMenuResource may
				// not contain them; the settings item is hidden unless the app has settings.
				if (!XmobileApplication.session.hasSettings() && menu.findItem(R.id.itemSettings) != null)
					menu.findItem(R.id.itemSettings).setVisible(false);

				XmobileApplication.session.hasSecurityQuestion();
				if(!XmobileApplication.session.isSecurityQuestionEnabled()) {
					if (menu.findItem(R.id.itemSecurityQuestion) != null)
						menu.findItem(R.id.itemSecurityQuestion).setVisible(false);
				}
	            
				XmobileApplication.session.canAdd();
				// Both add items are hidden in every branch of this method, whatever menu is
				// inflated.
				if (menu.findItem(R.id.itemAdd) != null)
					menu.findItem(R.id.itemAdd).setVisible(false);
				if (menu.findItem(R.id.itemAddContact) != null)
					menu.findItem(R.id.itemAddContact).setVisible(false);
	
	        } else {
				
	            getMenuInflater().inflate(R.menu.main_loggedout, menu);
				XmobileApplication.session.getFlavor();
	            // No null check here, so main_loggedout must contain itemBranch. The branch item
	            // is hidden in every logged-out case.
	            menu.findItem(R.id.itemBranch).setVisible(false);
	            
				if (menu.findItem(R.id.itemAdd) != null)
					menu.findItem(R.id.itemAdd).setVisible(false);
				if (menu.findItem(R.id.itemAddContact) != null)
					menu.findItem(R.id.itemAddContact).setVisible(false);
	        }
			
        } else {
            getMenuInflater().inflate(R.menu.main_loggedout, menu);
			XmobileApplication.session.getFlavor();
            menu.findItem(R.id.itemBranch).setVisible(false);
            
			if (menu.findItem(R.id.itemAdd) != null)
				menu.findItem(R.id.itemAdd).setVisible(false);
			if (menu.findItem(R.id.itemAddContact) != null)
				menu.findItem(R.id.itemAddContact).setVisible(false);
        }
        return true;
    }

    /**
     * Determines if an activity has a menu to be shown.
     * 
     * @return Whether the menu should be hidden or not
     */
    public boolean hasNoMenu() {
        return false;
    }

    /**
     * Determines the menu shown while the user is logged in.
     * 
     * @return The menu resource to inflate
     */
    public int getMenuResource() {
        return R.menu.main;
    }

    

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
    	
        // Each handled item returns true; anything else returns false so the framework can pass it
        // on.
        switch (item.getItemId()) {
            case R.id.itemAbout: {
                startActivity(new Intent(getApplicationContext(), AboutActivity.class));
                return true;
            }
            case R.id.itemBranch: {
                final Intent changeDepartmentIntent = new Intent(getApplicationContext(), DepartmentSelectorActivity.class);
                // The extra tells DepartmentSelectorActivity that the user is changing an existing
                // choice.
                changeDepartmentIntent.putExtra("change_endpoint", true);
                startActivity(changeDepartmentIntent);
                return true;
            }
            case R.id.itemChangePassword: {
                startActivity(new Intent(getApplicationContext(), ChangePasswordActivity.class));
                return true;
            }
            case R.id.itemLogout: {
                // On the login screen itself, logout runs as a task. Elsewhere the login screen is
                // restarted in a cleared task with the logout extra, the same way onCreate does
                // it.
                if(this instanceof LoginActivity) {
                	final LogoutTask task = new LogoutTask();
                	dispatcher.execute(task, true);
                } else {
                    final Intent loginIntent = new Intent(this, LoginActivity.class);
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    loginIntent.putExtra("param_extra_logout", true);
                    startActivity(loginIntent);
                    finish();
                }
                return true;
            }
            case R.id.itemResetCredentials: {
                // Reset is destructive, so it only runs after the user confirms; OK goes through
                // ResetCredentialsListener.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getResources().getString(R.string.reset_credentials_confirm));
                builder.setPositiveButton(android.R.string.ok, new ResetCredentialsListener(this));
                builder.setNegativeButton(android.R.string.cancel, new ResetCancelListener(this));
                AlertDialog dialog = builder.create();
                dialog.show();
                return true;
            }
            case R.id.itemSecurityQuestion: {
            	((XmobileApplication)this.getApplication()).showSecurityQuestion(true);
            	return true;
            }
            case R.id.itemSettings: {
            	final SettingsTask task = new SettingsTask();
                dispatcher.execute(task, true);
                return true;
            }  
            case R.id.itemPrivacy: {
            	
	            String privacyLink = null;
            	XmobileApplication.session.getFlavor();
	            // An empty privacy_link resource shows a toast instead of opening a link.
	            // Otherwise the link opens in whatever app handles ACTION_VIEW, and startActivity
	            // throws ActivityNotFoundException if none does.
	            if(TextUtils.isEmpty(getString(R.string.privacy_link))) {
	            	Toast.makeText(this, getString(R.string.no_privacy), Toast.LENGTH_SHORT).show();
	            } else {
	            	privacyLink = getString(R.string.privacy_link);
	            }
            	if(privacyLink != null) {
		            Intent privacyIntent = new Intent(Intent.ACTION_VIEW);
		            privacyIntent.setData(Uri.parse(privacyLink));
		            startActivity(privacyIntent);
            	}

                return true;
            }
           
            default: {
                return false;
            }
        }
    }

    @Override
    public void onPause() {
        // Detached before super so that task results no longer reach a paused activity; onResume
        // creates a fresh dispatcher.
        dispatcher.detach();
        super.onPause();
    }

    @Override
    public void onResume() {
        // A new dispatcher on every resume, bound to this activity; it is paired with detach in
        // onPause.
        dispatcher = new RequestCallback(this);
        super.onResume();
        if (app.isLoggedIn()) {
            String message = String.format("%s: onResume()", getClass().getName());
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // The "model" key matches the one onCreate reads back. Any exception is logged to
        // Crashlytics and swallowed, so super is still called and the framework state is saved.
        try {
            outState.putParcelable("model", model);
            outState.putParcelable("details", AppPreferences.getDetails());
        }catch (Exception ex) {
        	Crashlytics.log(Log.ERROR, BaseActivity.class.getSimpleName(), ex.getMessage());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (app.isLoggedIn()) {
            String message = String.format("%s: onStart()", getClass().getName());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (app.isLoggedIn()) {
            String message = String.format("%s: onStop()", getClass().getName());
        }
    }

    /**
     * Resets the credentials of the application, deleting the currently stored token information.
     */
    public final void resetCredentials() {
    	// Runs through the current dispatcher, so it needs a prior onResume.
    	final ResetCredentialsTask task = new ResetCredentialsTask("Facman");
        dispatcher.execute(task, true);
    }

    public void vibrate()
    {
        Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrate for 200 milliseconds
        v.vibrate(200);
    }
    
    public ViewGroup inflateContent(final int layout, final int title, final String titlename) {
        final LayoutInflater inflater = getLayoutInflater();
        // Inflated with a null root, so the layout's own root LayoutParams are not applied until
        // setContentView attaches it.
        contentContainer = (ViewGroup) inflater.inflate(layout, null);
        setContentView(contentContainer);
        final ActionBar actionBar = getSupportActionBar();
        String demoString = null;
        // In demo mode a space plus the demo string is appended to either kind of title.
        if (AppPreferences.getDetails().demoMode) {
			demoString = " " + getResources().getString(R.string.demo);
		}
        // A string title wins over the resource id. A negative id, as inflateContentWithTitle
        // passes, sets no title, and with no action bar nothing is set. For example, titlename
        // "Orders" in demo mode gives "Orders " followed by the demo text.
        if (titlename != null && actionBar != null) {
			actionBar.setTitle(demoString != null ? titlename + demoString : titlename);
		} else if (title >= 0 && actionBar != null) {
            if(demoString == null)
               actionBar.setTitle(title);
            else 
                actionBar.setTitle(getResources().getString(title) + demoString);
        }
        final ViewGroup headerContainer = findViewById(R.id.headerContainer);
        // Callers get the layout's headerContainer if it has one, otherwise the whole inflated
        // root.
        return headerContainer != null ? headerContainer : contentContainer;
    }

    public ViewGroup inflateContentWithTitleRes(final int layout, final int title) {
        return inflateContent(layout, title, null);
    }

    public ViewGroup inflateContentWithTitle(final int layout, final String title) {
        // Passing -1 selects the string title path in inflateContent.
        return inflateContent(layout, -1, title);
    }

    /**
     * Shows the progress dialog of the activity's dispatcher, the one its requests show.
     */
    public void showProgress() {
        // Shows the dialog object directly; hideProgress dismisses it through the dispatcher.
        dispatcher.progressDialog.show();
    }

    public void hideProgress() {
        dispatcher.dismissDialog();
    }

    /**
     * Tells the user that the server refused a request; the caller shows the server's text.
     */
    public void showRequestError() {
        // Shows only the fixed server_error text; nothing from the response is passed in here.
        Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
    }

    /**
     * Screen hooks: whether the screen offers the object search, whether Back leaves it, whether
     * it is a top-level screen and whether it needs a server session.
     */
    public boolean isSearchEnabled() {
        // These hooks return fixed defaults that subclasses override: search on, Back on, not
        // top-level, and session required.
        return true;
    }

    public boolean isBackEnabled() {
        return true;
    }

    public boolean isTopLevelActivity() {
        return false;
    }

    public boolean isSessionRequired() {
        return true;
    }

    public static boolean isStrongPassword(final String password) {
        // String.matches needs the whole string to match: at least one digit, at least one ASCII
        // letter and eight or more characters. For example, "abcdefg1" passes and "abcdefgh"
        // fails. A null password throws NullPointerException.
        return password.matches("(?=.*\\d)(?=.*[a-zA-Z]).{8,}");
    }

    public static boolean isValidEmail(final String email) {
        // This is just the basics to prevent the entry of invalid email addresses
        return email.matches("([\\w\\-!#$%&'*+/=^`|~{}?]+\\.)*[\\w\\-!#$%&'*+/=^`|~{}?]+@([\\w\\-]+\\.)*[\\w]{2,6}");
    }

    public static Bitmap enlargeBitmap(final Bitmap toTransform) {
        final int width = toTransform.getWidth();
        final int height = toTransform.getHeight();
        final Matrix matrix = new Matrix();
        // Scales both sides by 2.5; for example, a 100×40 source becomes 250×100. With filter
        // false, pixels are not smoothed.
        matrix.postScale(2.5f, 2.5f);
        return Bitmap.createBitmap(toTransform, 0, 0, width, height, matrix, false);
    }

	
}
