/*
 * Saves edits on the contact detail screen. When the app is online with a valid session, a changed
 * phone number that fails the activity's pattern is rejected with a toast, and the screen stays in
 * edit mode. Otherwise it restores the view-mode buttons, queues a ContactHolidaysSaveTask on the
 * activity's data loader, locks the push checkbox and leaves edit mode.
 */
package app.alarm.contact.listeners;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.task.ContactHolidaysSaveTask;

import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectContactDetailActivity;

import java.util.ArrayList;

public class AlarmContactSaveClickListener implements View.OnClickListener {

    public final AlarmObjectContactDetailActivity activity;
    public final Context context;

    public AlarmContactSaveClickListener(AlarmObjectContactDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The phone check runs only when online with a valid session; offline, the save goes ahead
        // without validating the number.
        if (XmobileApplication.session.isOnline() && XmobileApplication.session.isSessionValid()) {
            String phone = activity.phoneField.getText().toString().trim();
            if (AlarmObjectContactDetailActivity.isPhoneChanged(activity, phone) && !activity.matchesPhonePattern(phone)) {
                String phoneError = activity.getString(R.string.error_phonenumber);
                Toast.makeText(context, phoneError, Toast.LENGTH_LONG).show();
                return;
            }
        }
        activity.saveButton.setVisibility(View.GONE);
        activity.cancelButton.setVisibility(View.GONE);
        activity.editButton.setVisibility(View.VISIBLE);

        // The task receives a new list holding the current holidays, so later adds or removes on
        // activity.holidays do not change what this task saves.
        ContactHolidaysSaveTask task = new ContactHolidaysSaveTask(activity.contact.getId(), new ArrayList<>(activity.holidays));
        activity.dataLoader.execute(task, true);

        activity.pushCheckBox.setEnabled(false);
        activity.editing = false;

        activity.updatePhoneField();
    }
}
