/*
 * Shows a single marketing switch, whose starting state comes from an intent extra, and hides the
 * settings menu item on this screen. SettingsCheckedListener handles the toggles and can reach the
 * snackbar through getSnackbar. When a task completes, transform dismisses the snackbar and closes
 * the screen.
 */
package eu.quatelor.x_mobileapp.ui.general.settings;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;

import app.task.TaskTransformer;
import app.task.RequestTask;
import app.base.BaseActivity;

import app.ui.general.listeners.settings.SettingsCheckedListener;

import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

/**
 *
 * <p></p>
 * <b>Description</b><br>
 * Settings Activity class. The settings menu item is hidden while this screen is shown.
 * </p>
 */
public class SettingsActivity extends BaseActivity implements TaskTransformer {


    public Snackbar snackbar;

    public CompoundButton.OnCheckedChangeListener checkedListener = new SettingsCheckedListener(this);

    public static Snackbar getSnackbar(SettingsActivity activity) {
        return activity.snackbar;
    }

    @Override
    public boolean isTopLevelActivity() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean created = super.onCreateOptionsMenu(menu);
        MenuItem settingsItem = menu.findItem(R.id.itemSettings);
        // The item is hidden only if the inherited menu contains it; a missing item is skipped
        // without error.
        if (settingsItem != null) settingsItem.setVisible(false);
        return created;
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        XmobileApplication.session.onSettingsOpened();
        inflateContentWithTitleRes(R.layout.settings, R.string.menu_settings);
        CompoundButton marketingSwitch = findViewById(R.id.switchMarketing);
        // Defaults to off when the extra is missing.
        marketingSwitch.setChecked(getIntent().getBooleanExtra("eu.quatelor.x_mobileapp.activities.settings.PARAM_MARKETING_ENABLED", false));
        marketingSwitch.setOnCheckedChangeListener(checkedListener);
        // The snackbar is only created here, not shown, and is anchored to the switch. getSnackbar
        // returns null until onCreateActivity has run.
        snackbar = Snackbar.make(marketingSwitch, R.string.settings_saving, Snackbar.LENGTH_INDEFINITE);
    }

    @Override
    public RequestTask transform(RequestTask task) {
        this.snackbar.dismiss();
        finish();
        // Returns null, so no follow-up task is chained. AlarmObjectAlarmsActivity.transform
        // returns null in the same way whenever it does not reload.
        return null;
    }
}
