/*
 * Shows the about screen, which needs no login: it fills the titled layout, then reads the
 * installed package's versionName and formats it into the about text together with the app name.
 */
package eu.quatelor.x_mobileapp.ui.general.about;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import app.base.BaseActivity;

import eu.quatelor.seris.client.R;

/**
 * Shows the app's name and version; opened from the menu, logged in or not.
 */
public class AboutActivity extends BaseActivity {

    /**
     * Returning false exempts this screen from BaseActivity's login requirement, so it opens the
     * same way with or without a session.
     */
    @Override
    public boolean requiresLogin() {
        return false;
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        inflateContentWithTitleRes(R.layout.about, R.string.menu_about);
        String version;
        try {
            // Flag 0 asks for no optional package details, because only versionName is read; if
            // the package lookup fails, the version is passed to the format as null.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = null;
        }
        ((TextView) findViewById(R.id.aboutText)).setText(getString(R.string.about_text, getString(R.string.app_name), version));
    }
}
