package app.task;

import app.response.parcel.ChangePasswordResult;

import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;

import org.greenrobot.eventbus.EventBus;

public class ChangePasswordTask extends RequestTask<ChangePasswordResult>  {

    public String username;
    public String password;
    public String deviceId;

    /**
     * The first two values serve either login or password change. They go to changePassword in
     * this order, so callers must keep it.
     */
    public ChangePasswordTask(String usernameOrOldPassword, String passOrNewPass, String deviceId) {
        username = usernameOrOldPassword;
        password = passOrNewPass;
        this.deviceId = deviceId;


    }

    @Override
    public void execute(RequestCallback c)
    {
        owner = c;
        if (isRegistered()) {
            EventBus.getDefault().register(this);
        }

        AuthenticationIntentService.changePassword(c.context, username, password, deviceId);
    }

    /**
     * The result is stored before deliver, which reads it.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onResult(ChangePasswordResult result) {
        setResult(result);
        deliver();
    }
}
