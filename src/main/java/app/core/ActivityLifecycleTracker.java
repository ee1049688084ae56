/*
 * Keeps the application's current activity up to date from lifecycle callbacks. Creating, starting
 * or resuming an activity makes it current if it is a BaseActivity, and clears the current one
 * otherwise. Pausing always clears it, and stop, save-state and destroy events change nothing.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.base.BaseActivity;

import eu.quatelor.x_mobileapp.XmobileApplication;

/**
 * Detect current Activity by tracking the lifecycle
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public final XmobileApplication application;

    public ActivityLifecycleTracker(XmobileApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) { if (activity instanceof BaseActivity) XmobileApplication.setCurrentActivity(application, (BaseActivity) activity); else XmobileApplication.setCurrentActivity(application, null); }
    @Override
    public void onActivityStarted(Activity activity) { if (activity instanceof BaseActivity) XmobileApplication.setCurrentActivity(application, (BaseActivity) activity); else XmobileApplication.setCurrentActivity(application, null); }
    @Override
    public void onActivityResumed(Activity activity) { if (activity instanceof BaseActivity) XmobileApplication.setCurrentActivity(application, (BaseActivity) activity); else XmobileApplication.setCurrentActivity(application, null); }
    /**
     * When one activity replaces another, Android pauses the old one before it creates, starts and
     * resumes the new one. So this clearing runs first and cannot wipe the new activity.
     */
    @Override
    public void onActivityPaused(Activity activity) { XmobileApplication.setCurrentActivity(application, null); }
    @Override
    public void onActivityStopped(Activity activity) {}
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override
    public void onActivityDestroyed(Activity activity) {}
}
