/*
 * Saves a settings switch each time it is toggled. It builds a SettingsSaveTask with the new
 * checked state, runs it through a RequestCallback bound to the settings screen, and shows that
 * screen's snackbar right away without waiting for the request.
 */
package app.ui.general.listeners.settings;

import android.widget.CompoundButton;

import app.task.RequestCallback;
import app.task.SettingsSaveTask;

import eu.quatelor.x_mobileapp.ui.general.settings.SettingsActivity;

public class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity settingsActivity;

    public SettingsCheckedListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        final SettingsSaveTask settingsSave = new SettingsSaveTask(isChecked);
        new RequestCallback(settingsActivity).execute(settingsSave, false);
        SettingsActivity.getSnackbar(settingsActivity).show();
    }
}
