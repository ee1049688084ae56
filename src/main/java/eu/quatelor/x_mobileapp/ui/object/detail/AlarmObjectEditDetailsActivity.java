/*
 * Lets the user edit an alarm object's name, address, postal code and city and send the changes to
 * the server. onCreateActivity reads an AlarmObjectDetails parcel from the intent and fills the
 * four fields. The save listener reaches saveDetails, which requires every field to be non-empty,
 * copies the values into that same details object and runs an AlarmObjectEditTask. transform
 * receives finished tasks: an error result shows its text in a dialog and keeps the screen open,
 * while success finishes it, with an AlarmObjectExitStateTask success also returning RESULT_OK.
 */
package eu.quatelor.x_mobileapp.ui.object.detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.task.AlarmObjectExitStateTask;
import app.task.AlarmObjectEditTask;
import app.task.RequestTask;
import app.task.TaskTransformer;
import app.base.BaseActivity;
import ui.alarm.detail.CancelDialogListener;
import ui.alarm.detail.ConfirmDialogListener;
import ui.alarm.detail.DismissDialogListener;
import ui.alarm.detail.FinishClickListener;
import ui.alarm.detail.SaveClickListener;
import app.util.RequestUtils;

import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

public class AlarmObjectEditDetailsActivity extends BaseActivity implements TaskTransformer {

    /**
     * Looked up and hidden at creation when the layout contains it.
     */
    public Button exitButton;
    public AlarmObjectDetails alarmObjectDetails;
    public EditText nameField;
    public EditText addressField;
    public EditText postalCodeField;
    public EditText cityField;
    public Button saveButton;
    public Button cancelButton;

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    /**
     * Static entry point used by the save click listener; it only delegates to saveDetails.
     */
    public static void onSaveClick(final AlarmObjectEditDetailsActivity activity) {
        activity.saveDetails();
    }

    /**
     * When any field is empty, nothing is copied or sent; areFieldsFilled has already shown the
     * required-fields dialog.
     */
    public final void saveDetails() {
        if (areFieldsFilled()) {
            final String nameString = RequestUtils.getText(nameField);
            final String addressString = RequestUtils.getText(addressField);
            final String postalCodeString = RequestUtils.getText(postalCodeField);
            final String cityString = RequestUtils.getText(cityField);

            // The parsed details object is changed in place, so it keeps the edited values even if
            // the request later fails.
            this.alarmObjectDetails.setName(nameString);
            this.alarmObjectDetails.setAddress(addressString);
            this.alarmObjectDetails.setPostalCode(postalCodeString);
            this.alarmObjectDetails.setCity(cityString);

            RequestTask task = new AlarmObjectEditTask(this, this.alarmObjectDetails);
            RequestUtils.execute(this, task, false);
        }
    }

    /**
     * Each field counts as empty when RequestUtils.getText returns a zero-length string; for
     * example, a blank city alone gives false and shows one dialog. Every failed check opens a new
     * dialog.
     */
    private boolean areFieldsFilled() {
        boolean areFilled = true;
        String name = RequestUtils.getText(nameField);
        String address = RequestUtils.getText(addressField);
        String postalCode = RequestUtils.getText(postalCodeField);
        String city = RequestUtils.getText(cityField);
        if (name.length() == 0 || address.length() == 0 || postalCode.length() == 0 || city.length() == 0) {
            areFilled = false;

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setMessage(getResources().getString(R.string.all_fields_are_required));
            dialogBuilder.setPositiveButton(android.R.string.ok, new DismissDialogListener(this));

            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
        }
        return areFilled;
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        inflateContentWithTitleRes(R.layout.activity_edit_client, R.string.title_edit_client);

        // With no extra under this key the method returns early and no field or button is set up.
        alarmObjectDetails = getIntent().getParcelableExtra("PARAM_ALARM_OBJECT_DETAILS");

        if (alarmObjectDetails == null) {
            return;
        }

        alarmObjectDetails.getName();

        nameField = (EditText) findViewById(R.id.client_name);
        nameField.setText(alarmObjectDetails.getName());

        addressField = (EditText) findViewById(R.id.client_address);
        addressField.setText(alarmObjectDetails.getAddress());

        postalCodeField = (EditText) findViewById(R.id.client_postalcode);
        postalCodeField.setText(alarmObjectDetails.getPostalCode());

        cityField = (EditText) findViewById(R.id.client_city);
        cityField.setText(alarmObjectDetails.getCity());

        saveButton = (Button) findViewById(R.id.button_save);
        // Save, cancel and exit buttons are optional in the layout, so each is wired only when
        // found.
        if (saveButton != null) {
            saveButton.setOnClickListener(new SaveClickListener(this));
        }

        cancelButton = (Button) findViewById(R.id.button_cancel);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new FinishClickListener(this));
        }

        exitButton = (Button) findViewById(R.id.button_exit);
        if (exitButton != null) {
            // The exit button is hidden both through the session and on this view.
            XmobileApplication.session.hideExitButton();
            exitButton.setVisibility(View.GONE);
        }
    }

    @Override
    public RequestTask transform(RequestTask task) {

        if (task instanceof AlarmObjectEditTask) {

            AppRestBaseResult result = ((AlarmObjectEditTask) task).getResult();

            // On error the activity stays open with the user's input so the save can be retried
            // after the dialog.
            if (result.getError() != null) {

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setMessage(result.getError().getErrorText());
                dialogBuilder.setPositiveButton(android.R.string.ok, new CancelDialogListener(this));

                AlertDialog dialog = dialogBuilder.create();
                dialog.show();
            } else {

                finish();
            }
        }

        // On success, the create result goes back to the caller as RESULT_OK with an empty Intent.
        if (task instanceof AlarmObjectExitStateTask) {

            AppRestBaseResult result = ((AlarmObjectExitStateTask) task).getResult();

            // The error dialog's OK button uses ConfirmDialogListener here, not the
            // CancelDialogListener used for edit errors.
            if (result.getError() != null) {

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setMessage(result.getError().getErrorText());
                dialogBuilder.setPositiveButton(android.R.string.ok, new ConfirmDialogListener(this));

                AlertDialog dialog = dialogBuilder.create();
                dialog.show();
            } else {

                Intent data = new Intent();
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }

        // Always returns null, whatever the task type.
        return null;
    }


}
