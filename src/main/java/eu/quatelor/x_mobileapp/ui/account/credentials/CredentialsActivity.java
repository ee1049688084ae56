/*
 * Builds one text input per credential listed in a REST result and sends the typed values,
 * together with a captcha, back to the server. onCreateActivity takes the result from model, shows
 * its captcha image and inflates an EditText for each Credential, tagging it with the credential
 * key and stacking each below the previous one by view id. onClick checks the captcha, copies each
 * tagged input's text into the matching Credential through findCredential, then runs a
 * CredentialsSaveTask built from the credential type and list. onTaskResult swaps in a new captcha
 * image and shows any server error text.
 */
package eu.quatelor.x_mobileapp.ui.account.credentials;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.task.CredentialsSaveTask;
import app.task.RequestTask;
import app.task.TaskResultListener;
import app.base.BaseActivity;

import app.util.RequestUtils;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.Credential;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.ArrayList;

/**
 * Screen for entering credentials
 */
public class CredentialsActivity extends BaseActivity implements View.OnClickListener, TaskResultListener {

    /**
     * Result passed in as model; its credential list is rendered as inputs and later receives the
     * typed values before saving.
     */
    public AppRestBaseResult restResult;

    /**
     * Its parent view serves as the container that receives the generated credential inputs and
     * that onClick scans.
     */
    public Button setCredentialsButton;

    public ImageView captchaImage;

    public EditText captchaField;

    @Override
    public boolean requiresLogin() {
        return false;
    }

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
        inflateContentWithTitleRes(R.layout.credentials, R.string.title_credentials);

        // set set credentials button
        setCredentialsButton = findViewById(R.id.buttonSetCredentials);
        setCredentialsButton.setOnClickListener(this);

        // set captcha field
        captchaField = findViewById(R.id.editCaptcha);

        // get image
        captchaImage = findViewById(R.id.imageCaptcha);

        // Without a model no credential inputs are built and restResult stays null.
        if (model != null) {
            final ViewGroup credentialsContainer = (ViewGroup) setCredentialsButton.getParent();
            // The cast expects an AppRestBaseResult; a model of another type throws
            // ClassCastException.
            restResult = (AppRestBaseResult) model;

            captchaImage.setImageBitmap(restResult.getCaptchaImage());

            // Counts inputs built so far and doubles as each input's view id, so ids run 1, 2, 3
            // and each input can be placed below id count minus one.
            int credentialsDisplayed = 0;
            EditText editText;
            ArrayList<Credential> credentials;
            Credential credential;
            RelativeLayout.LayoutParams layoutParams;

            // get credentials
            credentials = restResult.getCredentialType().getCredentials();

            // for each credential
            for (int i = 0; i < credentials.size(); i++) {
                credentialsDisplayed++;

                // get credential and create view
                credential = credentials.get(i);
                editText = (EditText) getLayoutInflater().inflate(R.layout.edittext_style, null);
                // The first input gets id 1, the second id 2 and so on; the layout rules below
                // rely on this. The tag set next holds the credential key that onClick uses to
                // match input to credential.
                editText.setId(credentialsDisplayed);

                // remember credential key in tag
                editText.setTag(credential.getKey());

                // set parameters
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                XmobileApplication.session.prepareCredentialField();

                // The hint falls back by position: the server's key text when non-empty, otherwise
                // label_code_1 for the first input and label_code_2 for every later one. With
                // three credentials lacking key text the hints are code 1, code 2, code 2.
                if (credential.getKeyText() != null && credential.getKeyText().length() != 0) {
                    editText.setHint(credential.getKeyText());
                } else if (credentialsDisplayed == 1) {
                    editText.setHint(R.string.label_code_1);
                } else {
                    editText.setHint(R.string.label_code_2);
                }

                // align the items below
                if (credentialsDisplayed == 1) {
                    // The first input sits below typeText; each later one sits below the input
                    // whose id is one less, e.g. input 3 below input 2.
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.typeText);
                } else {
                    layoutParams.addRule(RelativeLayout.BELOW, credentialsDisplayed - 1);
                }

                // Inserting at getChildCount() - 1 puts each new input just before the container's
                // last child, which stays last.
                editText.setLayoutParams(layoutParams);

                // add view to container
                credentialsContainer.addView(editText, credentialsContainer.getChildCount() - 1);
            }

            // The image container is moved below the last generated input, whose id equals the
            // final count; with zero credentials its layout rule is left as it was.
            if (credentialsDisplayed > 0) {
                final ViewGroup imageContainer = findViewById(R.id.imageContainer);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        imageContainer.getLayoutParams();
                params.addRule(RelativeLayout.BELOW, credentialsDisplayed);
            }
        }
    }

    @Override
    public void onTaskResult(RequestTask task) {
        final AppRestBaseResult result = task.getResult();

        // A new captcha is shown only when the reply carries one and a result came in at creation;
        // the old answer is cleared and focus moved so the user types the new one.
        if (result.getCaptchaImage() != null && restResult != null) {
            captchaImage.setImageBitmap(result.getCaptchaImage());
            captchaField.getEditableText().clear();
            captchaField.requestFocus();
        }

        // Error text is null when the reply has no ServiceError.
        String errorText = task.getResult().getError() != null ? task.getResult().getError().getErrorText() : null;

        // Progress is hidden only together with a non-empty error message; otherwise this method
        // leaves progress as it is.
        if (errorText != null && errorText.length() > 0) {
            hideProgress();
            Toast.makeText(this, errorText, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * OnClickListener callback method
     */
    @Override
    public void onClick(View view) {
        // Only the captcha is checked; credential inputs may be left empty.
        boolean logonValid = true;

        // validate captcha
        if (captchaField.getText().toString().length() == 0) {
            logonValid = false;
            RequestUtils.showFieldError(this, R.string.validate_captcha, captchaField);

            captchaField.requestFocus();
        }

        // hide progress if validation has failed
        if (!logonValid) {
            // A failed check hides any progress indicator and sends no request.
            hideProgress();
        }

        // save credentials if everything is ok
        if (logonValid) {

            // display progress
            showProgress();

            // Scans every child of the container the inputs were added to; children that are not
            // EditTexts, and EditTexts without a tag, are skipped.
            final ViewGroup credentialsContainer = (ViewGroup) setCredentialsButton.getParent();
            EditText editText;

            // loop through all views in the layout
            for (int i = 0; i < credentialsContainer.getChildCount(); i++) {
                View child = credentialsContainer.getChildAt(i);

                if (child instanceof EditText) {
                    editText = (EditText) child;
                } else {
                    continue;
                }

                if (editText.getTag() != null) {
                    // The tag holds the credential key set in onCreateActivity; a non-String tag
                    // on another EditText would make this cast throw.
                    String credentialKey = (String) editText.getTag();

                    Credential credential = findCredential(credentialKey);

                    if (credential != null) {
                        // The value is set on the Credential that findCredential takes from
                        // getCredentials(); the save task below is built from getCredentials() as
                        // well.
                        credential.setValue(editText.getText().toString());
                    }
                }
            }

            // get captcha value
            String captcha = captchaField.getText().toString();

            // run task to save credentials, using credentials type
            // and credentials list from rest response
            CredentialsSaveTask credentialsSaveTask = new CredentialsSaveTask(
                    restResult.getCredentialType().getType(),
                    restResult.getCredentialType().getCredentials(), captcha);

            // The task carries the credential type, the credential list and the captcha text.
            RequestUtils.execute(this, credentialsSaveTask, true);
        }
    }

    /**
     * Linear search by key that returns the first matching credential, or null when no key
     * matches. key is non-null here because untagged fields are skipped.
     */
    private Credential findCredential(String key) {
        ArrayList<Credential> credentials;

        credentials = restResult.getCredentialType().getCredentials();

        for (int i = 0; i < credentials.size(); i++) {
            // Calling equals on the non-null key means a credential whose getKey() is null simply
            // does not match.
            if (!key.equals(credentials.get(i).getKey())) {
                continue;
            }

            return credentials.get(i);
        }

        return null;
    }
}
