package eu.quatelor.x_mobileapp.ui.account.changepassword;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.response.parcel.ChangePasswordResult;
import app.task.ChangePasswordTask;
import app.task.RequestTask;
import app.task.TaskTransformer;
import app.base.BaseActivity;
import app.ui.account.listeners.changepassword.ChangePasswordDialogListener;

import app.util.RequestUtils;

import eu.quatelor.seris.client.R;

/**
 * Screen for changing password
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener, TaskTransformer {

    public EditText oldPasswordField;

    public EditText newPasswordField;

    public EditText confirmPasswordField;

    public EditText captchaField;

    public ImageView captchaImage;

    public ViewGroup captchaContainer;

    /**
     * Becomes true once the server returns a captcha image and is never reset in this class. From
     * then on, onClick requires a captcha answer.
     */
    public boolean captchaRequired = false;

    @Override
    public boolean isSearchEnabled() {
        return false;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        app.isLoggedIn();

        // set content view
        inflateContentWithTitleRes(R.layout.changepassword, R.string.title_change_password);

        // get username text view and set user name
        TextView userField = findViewById(R.id.labelUser);
        userField.setText(app.getUserName());

        // assign references to fields
        captchaImage = findViewById(R.id.imageCaptcha);
        oldPasswordField = findViewById(R.id.editOldPassword);
        newPasswordField = findViewById(R.id.editNewPassword);
        confirmPasswordField = findViewById(R.id.editNewPassword2);
        captchaField = findViewById(R.id.editCaptcha);
        captchaContainer = findViewById(R.id.imageContainer);

        // set click listener for change password button
        Button changePassword = findViewById(R.id.buttonChangePassword);
        changePassword.setOnClickListener(this);
    }

    /**
     * OnClickListener callback method (for change password button)
     */
    @Override
    public void onClick(View view) {
        // validate input
        EditText invalidField = null;
        // Every check runs even after an earlier one fails, so each invalid field shows its error.
        // invalidField keeps only the first failing field, in the order old, new, confirmation,
        // captcha, and that field gets focus.
        boolean validationSuccess = true;

        // check if old password is given
        String oldPassword = oldPasswordField.getText().toString();
        if (oldPassword.length() == 0) {
            RequestUtils.showFieldError(this, R.string.validate_must_have_value, oldPasswordField);
            invalidField = oldPasswordField;
            validationSuccess = false;
        }

        // check if new password is valid
        String newPassword = newPasswordField.getText().toString();
        if (!BaseActivity.isStrongPassword(newPassword)) {
            RequestUtils.showFieldError(this, R.string.validate_invalid_password, newPasswordField);
            if (invalidField == null) {
                invalidField = newPasswordField;
            }
            validationSuccess = false;
        }

        // check if confirmation password matches new password
        String newPassword2 = confirmPasswordField.getText().toString();
        // Runs independently of the validity check, so a mismatched confirmation is reported
        // alongside an invalid new password.
        if (!newPassword.equals(newPassword2)) {
            RequestUtils.showFieldError(this, R.string.validate_passwords_not_match, confirmPasswordField);
            if (invalidField == null) {
                invalidField = confirmPasswordField;
            }
            validationSuccess = false;
        }

        // if captcha image was received, validate given captcha
        if (captchaRequired) {
            // The captcha is checked only after the server has asked for one. Before that, an
            // empty field passes.
            if (captchaField.getText().toString().length() == 0) {
                RequestUtils.showFieldError(this, R.string.validate_captcha, captchaField);
                if (invalidField == null) {
                    invalidField = captchaField;
                }
                validationSuccess = false;
            }
        }

        if (invalidField != null) {
            // if validation error has occured, set focus into first invalid field
            invalidField.requestFocus();
        }

        // if validation has failed, then stop execution
        if (!validationSuccess) {
            return;
        }

        // get values for fields
        oldPassword = oldPasswordField.getText().toString();
        newPassword = newPasswordField.getText().toString();
        String captcha = captchaField.getText().toString();

        // display progress and execute task
        showProgress();
        // The captcha text is sent even when it is empty, which is the case before any captcha was
        // requested.
        RequestUtils.execute(this, new ChangePasswordTask(oldPassword, newPassword, captcha), true);
    }

    /**
     * Transform method
     */
    @Override
    public RequestTask transform(RequestTask task) {
        // the only task to be run in this activity is authentication task, so we can
        // downcast input task to authentication task
        ChangePasswordTask authenticationTask = (ChangePasswordTask) task;

        // get parcel containing result by REST service
        ChangePasswordResult result = authenticationTask.getResult();

        // get result code
        String resultCode = result.changePasswordResponse.getResultCode();
        // Any result code other than "Ok" counts as failure, and a null code is a failure too.
        // Captcha handling, the server text and field clearing below apply only on failure.
        if (!"Ok".equals(resultCode)) {
            // get captcha image bitmap, if it is returned
            Bitmap captchaBitmap = result.getCaptchaImage();
            if (captchaBitmap != null) {
                // Stays true for the rest of this activity's life, so every later submit must
                // include a captcha answer.
                captchaRequired = true;

                captchaContainer.setVisibility(View.VISIBLE);
                captchaImage.setImageBitmap(captchaBitmap);
                captchaField.setVisibility(View.VISIBLE);

                // clear captcha field contents
                captchaField.getEditableText().clear();

                // set focus to captcha field
                captchaField.requestFocus();
            }
    
            // hide progress and show server text (if it is supplied)
            hideProgress();
    
            // The server text is shown only when it is non-empty, so a failure without text shows
            // no message.
            String resultText = result.changePasswordResponse.getResultText();
            if (resultText != null && resultText.length() > 0) {
                Toast.makeText(this, resultText, Toast.LENGTH_LONG).show();
            }
    
            // clear input fields, depending on error type
            if ("OldPasswordWrong".equals(resultCode)) {
                // Only the field the server rejected is cleared and focused. Other failure codes
                // keep all input as typed.
                oldPasswordField.getEditableText().clear();
                oldPasswordField.requestFocus();
            } else if ("PasswordNotAllowed".equals(resultCode)) {
                newPasswordField.getEditableText().clear();
                confirmPasswordField.getEditableText().clear();
                newPasswordField.requestFocus();
            }
        } else {
            // build and show OK dialog, for case when password was changed successfully
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // On success, the server's result text becomes the dialog message, and
            // ChangePasswordDialogListener handles the OK button.
            builder.setMessage(result.changePasswordResponse.getResultText());
            builder.setPositiveButton(android.R.string.ok, new ChangePasswordDialogListener(this));
            builder.create().show();
        }

        // Always null, for both success and failure.
        return null;
    }

}
