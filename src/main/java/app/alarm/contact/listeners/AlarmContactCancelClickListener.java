/*
 * Leaves edit mode on the contact detail screen. It hides Save and Cancel, shows Edit, locks the
 * push checkbox and phone field, clears the editing flag and refreshes the phone field. It then
 * finishes the activity without starting any holiday save.
 */
package app.alarm.contact.listeners;

import android.view.View;

import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectContactDetailActivity;

public class AlarmContactCancelClickListener implements View.OnClickListener {

    public final AlarmObjectContactDetailActivity activity;

    public AlarmContactCancelClickListener(AlarmObjectContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveButton.setVisibility(View.GONE);
        activity.cancelButton.setVisibility(View.GONE);
        activity.editButton.setVisibility(View.VISIBLE);
        activity.pushCheckBox.setEnabled(false);
        activity.phoneField.setEnabled(false);
        activity.editing = false;

        activity.updatePhoneField();

        activity.finish();
    }
}
