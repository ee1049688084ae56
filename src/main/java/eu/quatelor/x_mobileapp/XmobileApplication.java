package eu.quatelor.x_mobileapp;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ProcessLifecycleOwner;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import app.core.ActivityLifecycleTracker;
import app.core.AppConfig;
import app.core.ClientAppConfig;
import app.core.LoginSession;
import app.prefs.AppPreferences;
import app.task.SecurityQuestionTask;
import app.task.LogoutTask;
import app.task.CheckCredentialsTask;
import app.task.RequestCallback;
import app.task.RequestTask;
import app.task.TaskResultListener;
import app.task.TaskTransformer;
import app.base.BaseActivity;

import eu.dorrivik.service2.AppRestConfig;
import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.GetSecurityQuestionResponse;
import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;
import eu.quatelor.x_mobileapp.ui.account.security.SecurityQuestionActivity;

/**
 * Application object. It sets up crash reporting and the REST service config, tracks the current
 * activity and whether the process is in the background, and reacts to finished request tasks.
 */
public class XmobileApplication extends Application implements LoginSession, LifecycleObserver, TaskTransformer, TaskResultListener {
	
	public static final String TAG = "XmobileApplication";
	
	public BaseActivity currentActivity;
	
	/**
	 * Set when the whole process moves to the background (ProcessLifecycleOwner ON_STOP), not when
	 * a single activity stops, and cleared when it comes back (ON_START).
	 */
	public static boolean inBackground;

	public static final AppConfig session = new ClientAppConfig();

	public View overlayView;

	public SharedPreferences prefs;


	public void setPendingRedirect(boolean pendingRedirect){

		this.pendingRedirect = pendingRedirect;
	}

	public boolean isPendingRedirect() {
		return pendingRedirect;
	}

	public boolean pendingRedirect;
	
	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	public void appInBackground() {
		inBackground = true;
	}
	
	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void appInForeground() {
		// On the first start inBackground is still false, so the session is told about the
		// foreground only after an earlier stop.
		if (inBackground) {
			((XmobileApplication)getApplicationContext()).isPendingRedirect();
			session.onAppForeground();
		}
		inBackground = false;
	}
	
	/**
	 * Returns the stored activity, so a caller can assign it and use it in one expression.
	 */
	public static BaseActivity setCurrentActivity(XmobileApplication application, BaseActivity activity) {
		return application.currentActivity = activity;
	}

	@Override
	public void onCreate() {
		 super.onCreate();

		 // Crashlytics starts first, so failures later in onCreate are reported.
		 Fabric.with(this, new Crashlytics());

		 this.session.isDebugMode();

		 // The REST config takes its app type and server URL from the app config. Auto-login and
		 // accepting all certificates are both off.
		 AppRestConfig.Builder builder = new AppRestConfig.Builder()
				.setAppType(this.session.getEndpoint().AppType)
				.setEndPoint(this.session.getEndpoint().ServerURL)
				.setAutoLogin(false);
		 this.session.isSyncEnabled();
		 AppRestConfig config = builder
				.setAcceptAllCertificates(false)
				.build();
		
		AppRestService.setConfig(getBaseContext(), config);
		AppPreferences.setValidateSecurityQuestion(this, false);
		
		if(this.isLoggedIn()){
		}
		// prefs is assigned only here. setUserName, getUserName and setShowRegisterHelp read it, so they must
		// not run before this line.
		this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		// Registers this object so the ON_START and ON_STOP handlers above fire for the process as
		// a whole.
		ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
		
		// Activity listener
		registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));

	}
	
	/**
	 * Persist the user name.
	 * 
	 * @param userName the user name to store
	 */
	@Override
	public void setUserName(String userName) {
		// Stored under "username", the key getUserName reads back.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("username", userName);
		editor.apply();
	}


	/**
	 * Return the stored user name
	 */
	@Override
	public String getUserName() {
		// Returns an empty string when nothing has been stored yet.
		return prefs.getString("username", "");
	}
	
	/**
	 * 
	 * @return the server URL as given by the app config
	 */
	@Override
	public String getServerUrl() {
		// Returns the server URL from the app config.
		return this.session.getServerUrl();
	}
	
	/**
	 * Reload the session when asked to or when the security question has to be validated.
	 * @param reloadSession update the session variable
	 */
	public void refreshSession(boolean reloadSession) {
		boolean validate = AppPreferences.shouldValidateSecurityQuestion(this);
		if(reloadSession || validate){
			this.session.isRememberMe();
		}
	}
	
	/**
	 * Whether user is already logged in: a login (or the demo) has set the session of the details.
	 */
	@Override
	public boolean isLoggedIn() {
		return AppPreferences.getDetails() != null && AppPreferences.getDetails().session != null;
	}
	
	/**
	 * Set whether the registration help should be shown.
	 */
	@Override
	public void setShowRegisterHelp(boolean show) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("showRegisterHelp", show);
		editor.apply();
	}
	
	public final void logout(){
		// Clear all the view stacks and start from the beginning
		Intent i = new Intent(this, LoginActivity.class);
		// NEW_TASK is required because this starts from an Application context. CLEAR_TASK drops
		// the existing back stack, so login becomes the only screen.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// Extra marking that this login start comes from a logout.
		i.putExtra("param_extra_logout", true);
		startActivity(i);
		if(currentActivity != null)
			currentActivity.finish();
	}

	/**
	 * Cancel overlay if any.
	 */
	public void removeOverlay() {
		if (overlayView != null) {
			ViewGroup parent = (ViewGroup) overlayView.getParent();
			parent.removeView(overlayView);
			// Cleared after removal, so a second call does nothing.
			overlayView = null;
		}
	}
	

	/**
	 * Kick start a security question
	 * @param response
	 * @param alwaysShowSq
	 */
	public void showSecurityQuestion(GetSecurityQuestionResponse response, boolean alwaysShowSq){
		// A question counts as present only when both question and answer are non-null and
		// non-empty.
		boolean hasSecurityQuestion = ((response.getQuestion() != null && response.getAnswer() != null)
				&& (response.getQuestion().length() != 0 && response.getAnswer().length() != 0));
		
		// Opens the screen when no question is set, or whenever alwaysShowSq is true. The caller
		// must make sure currentActivity is non-null.
		if(!hasSecurityQuestion || alwaysShowSq) {
			Intent k = new Intent(this, SecurityQuestionActivity.class);
			k.putExtra("GetSecurityQuestionResponse", response);
			this.currentActivity.startActivity(k);
			
		} 
	}

	/**
	 * Asks the server for the user's security question; transform opens the question screen with
	 * the answer. The callback's context is this application, so it shows no progress dialog.
	 */
	public void showSecurityQuestion(boolean alwaysShowSq) {
		SecurityQuestionTask task = new SecurityQuestionTask();
		task.alwaysShow = alwaysShowSq;
		new RequestCallback(this).execute(task, false);
	}

	@Override
	public void onTaskResult(RequestTask task) {
		if (task instanceof CheckCredentialsTask) {
			removeOverlay();
		}
	}
	
	@Override
	public RequestTask transform(RequestTask task) {

		// The task's alwaysShow flag forces the question screen to show.
		if (task instanceof SecurityQuestionTask) {
			if(currentActivity != null){
					GetSecurityQuestionResponse response = ((SecurityQuestionTask) task).getResult().securityQuestion;
					if(response!=null){
						showSecurityQuestion(response, ((SecurityQuestionTask) task).alwaysShow);
					}
			} 
			
		} else if (task instanceof CheckCredentialsTask) {
			// Remove any overlay
			removeOverlay();
			// Return to the login activity unless the logout succeeded
			try{
				// On any non-200 result, the app goes back to login. On the login screen a
				// LogoutTask runs instead of restarting it. Any exception, such as a missing
				// result, is swallowed.
				if(task.getResult().getCode() != 200) {
					if(currentActivity == null){
						logout();
					}
					else if(currentActivity instanceof LoginActivity) {
						LogoutTask logoutTask = new LogoutTask();
						RequestCallback callback = new RequestCallback(XmobileApplication.this);
						callback.execute(logoutTask, false);
						
					}else{
						logout();
					}
				}
			} catch(Exception e){
				// ignored
			}
						
		}

		// Returns null for every task.
		return null;
	}
}
