/*
 * Requests a reset of the credentials of one type. Its follow-up action shows a dialog that
 * confirms the reset and has an OK button.
 */
package app.task;

import android.app.AlertDialog;

import app.response.parcel.ResetCredentialsResult;

import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ResetCredentialsTask extends RequestTask {

    public String type;

    public ResetCredentialsTask(String type) {
        this.type = type;
    }

    @Override
    public void execute(RequestCallback callback) {
        this.owner = callback;
        if (registered) EventBus.getDefault().register(this);
        // Only the credential type is sent.
        AuthenticationIntentService.resetCredentials(getContext(), type);
    }

    @Override
    public void onAction() {
        // show info dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getContext().getResources().getString(R.string.reset_credentials_done));
        // The OK listener does nothing itself; pressing the button just closes the dialog.
        builder.setPositiveButton(android.R.string.ok, new OkClickListener(this));
        builder.create().show();
    }

    @Subscribe
    public void onResult(ResetCredentialsResult result) {
        setResult(result);
        deliver();
    }
}
