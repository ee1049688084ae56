/*
 * Switches the contact detail screen into edit mode: shows Save and Cancel, hides Edit, unlocks
 * the push checkbox, shows the add-holiday button, sets the editing flag and refreshes the phone
 * field.
 */
package app.alarm.contact.listeners;

import android.view.View;

import app.prefs.AppPreferences;

import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectContactDetailActivity;

public class AlarmContactEnableEditListener implements View.OnClickListener {

    public final AlarmObjectContactDetailActivity activity;

    public AlarmContactEnableEditListener(AlarmObjectContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveButton.setVisibility(View.VISIBLE);
        activity.cancelButton.setVisibility(View.VISIBLE);
        activity.editButton.setVisibility(View.GONE);

        // Holiday rows get their delete buttons only when holidays are enabled in preferences;
        // invalidateViews redraws the existing rows so getView reads the new editable flag.
        if (AppPreferences.getDetails().isHolidayEnabled()) {
            activity.holidayAdapter.editable = true;
            activity.holidayList.invalidateViews();
        }
        activity.pushCheckBox.setEnabled(true);

        activity.addHolidayButton.setVisibility(View.VISIBLE);
        // The add-holiday listener acts only while editing is true.
        activity.editing = true;

        activity.updatePhoneField();
    }
}
