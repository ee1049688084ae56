package app.task;

import app.response.parcel.SimpleRestResult;

import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ResetPasswordTask extends RequestTask {

    public String oldPassword;
    public String newPassword;

    public ResetPasswordTask(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public void execute(RequestCallback callback) {
        this.owner = callback;
        if (registered) EventBus.getDefault().register(this);
        // Despite the call's name, both the old and the new password are sent.
        AuthenticationIntentService.resetPassword(getContext(), oldPassword, newPassword);
    }

    @Subscribe
    public void onResult(SimpleRestResult result) {
        setResult(result);
        deliver();
    }
}
