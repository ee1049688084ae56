/*
 * Logs in with a user name, password and captcha, records the session on success, and decides
 * which task follows the login.
 */
package app.task;

import app.core.LoginSession;
import app.prefs.AppPreferences;
import app.response.parcel.LoginResult;

import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;
import eu.quatelor.x_mobileapp.services.apprest.GcmRegisterService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginTask extends RequestTask {

    public final String username;
    public final String password;
    public final String captcha;
    public final LoginSession session;

    public LoginTask(LoginSession session, String username, String password, String captcha) {
        this.session = session;
        this.username = username;
        this.password = password;
        this.captcha = captcha;
    }

    @Override
    public void execute(RequestCallback callback) {
        this.owner = callback;
        if (registered) EventBus.getDefault().register(this);
        // The service takes the password before the user name, the reverse of the constructor's
        // order.
        AuthenticationIntentService.login(getContext(), password, username, captcha);
    }

    @Override
    public RequestTask getFallback() {
        // A stored push identifier that is neither null nor of length zero leads to
        // GcmRegistrationTask; otherwise the next task is AlarmObjectsTask.
        return AppPreferences.getPushIdentifier(getContext()) != null && !AppPreferences.getPushIdentifier(getContext()).isEmpty() ? new GcmRegistrationTask() : new AlarmObjectsTask();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginResult(LoginResult result) {
        setResult(result);
        // The session and the register-help flag change only when the code is 200 and the message
        // is exactly OK. They are set on the main thread and are in place before deliver runs.
        if (result.getCode() == 200 && "OK".equals(result.getMessage())) {
            AppPreferences.getDetails().session = username;
            session.setShowRegisterHelp(false);
        }
        deliver();
        // On a fresh install no push identifier is stored yet: after a good login the first one is
        // registered.
        if (result.getCode() == 200 && AppPreferences.getPushIdentifier(getContext()) == null) GcmRegisterService.enqueueRegister(getContext());
    }
}
