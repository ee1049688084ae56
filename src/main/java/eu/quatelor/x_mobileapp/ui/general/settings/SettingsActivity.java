package eu.quatelor.x_mobileapp.ui.general.settings;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;

import app.task.TaskTransformer;
import app.task.RequestTask;
import app.mobile.client.ui.BaseActivity;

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

    /**
     * Hides the settings entry only if the inherited menu contains it. The superclass result is
     * passed on unchanged.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean created = super.onCreateOptionsMenu(menu);
        MenuItem settingsItem = menu.findItem(R.id.itemSettings);
        if (settingsItem != null) settingsItem.setVisible(false);
        return created;
    }

    @Override
    public void setupActivity(Bundle savedInstanceState) {
        XmobileApplication.session.onSettingsOpened();
    }

    /**
     * Returning null means no follow-up task is started. The screen closes after any completed
     * request.
     */
    @Override
    public RequestTask transform(RequestTask task) {
        this.snackbar.a(3);
        finish();
        return null;
    }
}
