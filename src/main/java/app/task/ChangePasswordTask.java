/*
 * Sends a password change made of the old password, the new password and a captcha, and passes the
 * result event on through deliver once it arrives.
 */
package app.task;

import app.response.parcel.ChangePasswordResult;

import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;

import org.greenrobot.eventbus.EventBus;

public class ChangePasswordTask extends RequestTask<ChangePasswordResult>  {

    /**
     * These fields are public and mutable, so they can still be changed until execute sends them.
     */
    public String oldPassword;
    public String newPassword;
    public String captcha;

    /**
     * The old and the new password go to changePassword in this order, so callers must keep it.
     */
    public ChangePasswordTask(String oldPassword, String newPassword, String captcha) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.captcha = captcha;


    }

    @Override
    public void execute(RequestCallback c)
    {
        owner = c;
        // Reads isRegistered() where the other tasks read the registered field. When it is false,
        // onResult is never subscribed and receives no event.
        if (isRegistered()) {
            EventBus.getDefault().register(this);
        }

        AuthenticationIntentService.changePassword(c.context, oldPassword, newPassword, captcha);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onResult(ChangePasswordResult result) {
        setResult(result);
        deliver();
    }
}
