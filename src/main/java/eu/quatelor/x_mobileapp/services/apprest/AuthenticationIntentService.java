/*
 * Queues authentication operations as background work and turns each queued Intent into an
 * asynchronous REST call. Static helpers put the operation's inputs into an Intent as extras, tag
 * it with an action string and hand it to startWork, which enqueues it under one fixed job id.
 * Later, onHandleWork switches on the action, rebuilds a request object from the extras and
 * enqueues the matching AppRestService call with a callback built from this service. When
 * AppRestService.getService() throws NoConfigException, no call is made, and a result object with
 * code -1 holding the exception is posted on the default EventBus.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import android.support.v4.app.JobIntentService;

import android.content.Context;
import android.content.Intent;

import app.response.parcel.CheckCredentialsResult;
import app.response.parcel.ChangePasswordResult;
import app.response.parcel.RegisterRequestResult;
import app.response.parcel.RegisterResult;
import app.response.parcel.SetCredentialsResult;
import app.response.parcel.ResetPasswordRequestResult;
import app.response.parcel.LoginResult;
import app.response.parcel.LogoutResult;
import app.response.parcel.ResetPasswordResult;
import app.response.parcel.ResetCredentialsResult;

import app.rest.callbacks.LoginCallback;
import app.rest.callbacks.LogoutCallback;
import app.rest.callbacks.RegisterRequestCallback;
import app.rest.callbacks.ResetPasswordRequestCallback;
import app.rest.callbacks.ResetPasswordCallback;
import app.rest.callbacks.SetCredentialsCallback;
import app.rest.callbacks.RegisterCallback;
import app.rest.callbacks.ResetCredentialsCallback;
import app.rest.callbacks.ChangePasswordCallback;
import app.rest.callbacks.CheckCredentialsCallback;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.NoConfigException;
import eu.dorrivik.service2.model.Info;
import eu.dorrivik.service2.request.ChangePasswordRequest;
import eu.dorrivik.service2.request.LoginRequest;
import eu.dorrivik.service2.request.RegisterRequest;
import eu.dorrivik.service2.request.ResetCredentialsRequest;
import eu.dorrivik.service2.request.ResetPasswordRequest;
import eu.dorrivik.service2.request.SetCredentialsRequest;
import eu.dorrivik.service2.response.Credential;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * A {@link JobIntentService} that sends authentication requests to the REST service
 * and posts an error result when the service has no configuration.
 */
public class AuthenticationIntentService extends JobIntentService {
    /**
     * Each action string selects one case in onHandleWork, so every constant must stay distinct.
     * Switch case labels must be compile-time constants, which these static final Strings are.
     */
    private static final String ACTION_LOGIN        = "eu.quatelor.x_mobileapp.services.apprest.action.LOGIN";
    private static final String ACTION_LOGOUT       = "eu.quatelor.x_mobileapp.services.apprest.action.LOGOUT";
    private static final String ACTION_CHANGE_PASSWORD = "eu.quatelor.x_mobileapp.services.apprest.action.ACTION_CHANGE_PASSWORD";
    private static final String ACTION_RESET_PASSWORD = "eu.quatelor.x_mobileapp.services.apprest.action.RESET_PASSWORD";
    private static final String ACTION_RESET_PASSWORD_REQUEST = "eu.quatelor.x_mobileapp.services.apprest.action.RESET_PASSWORD_REQUEST";
    private static final String ACTION_RESET_REGISTER_REQUEST = "eu.quatelor.x_mobileapp.services.apprest.action.RESET_REGISTER_REQUEST";
    private static final String ACTION_REGISTER = "eu.quatelor.x_mobileapp.services.apprest.action.REGISTER";
    private static final String ACTION_RESET_CREDENTIALS = "eu.quatelor.x_mobileapp.services.apprest.action.RESET_CREDENTIALS";
    private static final String ACTION_SET_CREDENTIALS = "eu.quatelor.x_mobileapp.services.apprest.action.SET_CREDENTIALS";
    private static final String ACTION_VALIDATE_CREDENTIALS = "eu.quatelor.x_mobileapp.services.apprest.action.ACTION_VALIDATE_CREDENTIALS";

    /**
     * Extra keys are shared by the static builders and onHandleWork, and a value is found only
     * when both sides use the same key. EXTRA_USERNAME holds an email for register and reset
     * password, where it is passed to setEmail.
     */
    private static final String EXTRA_PASSWORD = "eu.quatelor.x_mobileapp.services.apprest.extra.PASSWORD";
    private static final String EXTRA_NEW_PASSWORD = "eu.quatelor.x_mobileapp.services.apprest.extra.NEW_PASSWORD";
    private static final String EXTRA_USERNAME = "eu.quatelor.x_mobileapp.services.apprest.extra.USERNAME";
    private static final String EXTRA_CREDENTIAL_TYPE = "eu.quatelor.x_mobileapp.services.apprest.extra.CREDENTIAL_TYPE";
    private static final String EXTRA_CAPTCHA = "eu.quatelor.x_mobileapp.services.apprest.extra.CAPTCHA";
    private static final String EXTRA_CREDENTIALS = "eu.quatelor.x_mobileapp.services.apprest.extra.CREDENTIALS";


    /**
     * Every Intent from this class is enqueued under this one id. JobIntentService expects the
     * same id each time work is enqueued for the same service class.
     */
    private static final int AUTHENTICATION_JOB_ID = 1060;

    /**
     * Stores the captcha and the username, and onHandleWork copies the username into the email
     * field of a ResetPasswordRequest.
     */
    public static void resetPassword(Context context, String captcha, String username){
        final Intent resetPassword = new Intent(context, AuthenticationIntentService.class);
        resetPassword.putExtra(EXTRA_CAPTCHA, captcha);
        resetPassword.putExtra(EXTRA_USERNAME, username);
        resetPassword.setAction(ACTION_RESET_PASSWORD);
        startWork(context, resetPassword);
    }

    /**
     * Carries no extras. onHandleWork sends an Info built from the base context to the
     * RegisterRequest endpoint and, when there is no configuration, posts a RegisterRequestResult.
     */
    public static void resetRegisterRequest(Context context){
        final Intent resetRegisterRequest = new Intent(context, AuthenticationIntentService.class);
        resetRegisterRequest.setAction(ACTION_RESET_REGISTER_REQUEST);
        startWork(context, resetRegisterRequest);
    }

    /**
     * Stores only a captcha extra. The handler builds the ResetPasswordRequest call from an Info
     * made from the base context, not from the extras.
     */
    public static void resetPasswordRequest(Context context, String captcha){
        final Intent resetPasswordRequest = new Intent(context, AuthenticationIntentService.class);
        resetPasswordRequest.putExtra(EXTRA_CAPTCHA, captcha);
        resetPasswordRequest.setAction(ACTION_RESET_PASSWORD_REQUEST);
        startWork(context, resetPasswordRequest);
    }

    /**
     * Logout carries no extras. Its result is posted by the callback, or as a LogoutResult
     * when there is no configuration.
     */
    public static void logout(Context context){
        final Intent logout = new Intent(context, AuthenticationIntentService.class);
        logout.setAction(ACTION_LOGOUT);
        startWork(context, logout);
    }

    /**
     * The email is stored under EXTRA_USERNAME, so the handler reads it back from that key and
     * passes it to setEmail.
     */
    public static void register(Context context, String email, String password, String captcha) {
        final Intent register = new Intent(context, AuthenticationIntentService.class);
        register.setAction(ACTION_REGISTER);
        register.putExtra(EXTRA_PASSWORD, password);
        register.putExtra(EXTRA_USERNAME, email);
        register.putExtra(EXTRA_CAPTCHA, captcha);
        startWork(context, register);
    }

    /**
     * The captcha may be null. In that case the handler leaves the request's captcha unset instead
     * of calling setCaptcha.
     */
    public static void login(Context context, String password, String username, String captcha) {
        final Intent login = new Intent(context, AuthenticationIntentService.class);
        login.setAction(ACTION_LOGIN);
        login.putExtra(EXTRA_PASSWORD, password);
        login.putExtra(EXTRA_USERNAME, username);
        login.putExtra(EXTRA_CAPTCHA, captcha);
        startWork(context, login);
    }

    /**
     * The old password goes under EXTRA_PASSWORD and the new one under EXTRA_NEW_PASSWORD. A null
     * or empty captcha is left off the request by the handler.
     */
    public static void changePassword(Context context, String oldPassword, String newPassword, String captcha){
        final Intent changePassword = new Intent(context, AuthenticationIntentService.class);
        changePassword.setAction(ACTION_CHANGE_PASSWORD);
        changePassword.putExtra(EXTRA_PASSWORD, oldPassword);
        changePassword.putExtra(EXTRA_NEW_PASSWORD, newPassword);
        changePassword.putExtra(EXTRA_CAPTCHA, captcha);
        startWork(context, changePassword);
    }

    /**
     * Only the credential type string is passed. The handler wraps it in a
     * ResetCredentialsRequest.
     */
    public static void resetCredentials(Context context, String type) {
        final Intent resetCredentials = new Intent(context, AuthenticationIntentService.class);
        resetCredentials.setAction(ACTION_RESET_CREDENTIALS);
        resetCredentials.putExtra(EXTRA_CREDENTIAL_TYPE, type);
        startWork(context, resetCredentials);
    }

    /**
     * putParcelableArrayListExtra needs an ArrayList of Parcelable elements, so Credential must be
     * Parcelable for this to compile. The list is read back with getParcelableArrayListExtra under
     * the same key.
     */
    public static void setCredentials(Context context, String type, ArrayList<Credential> credentials, String captcha ) {
        final Intent setCredentials = new Intent(context, AuthenticationIntentService.class);
        setCredentials.setAction(ACTION_SET_CREDENTIALS);
        setCredentials.putExtra(EXTRA_CREDENTIAL_TYPE, type);
        setCredentials.putParcelableArrayListExtra(EXTRA_CREDENTIALS, credentials);
        setCredentials.putExtra(EXTRA_CAPTCHA, captcha);
        startWork(context, setCredentials);
    }
    /**
     * Carries no extras and leads to the CheckCredentials call, whose result goes to a
     * CheckCredentialsCallback.
     */
    public static void validateCredentials(Context context) {
        final Intent validateCredentials = new Intent(context, AuthenticationIntentService.class);
        validateCredentials.setAction(ACTION_VALIDATE_CREDENTIALS);
        startWork(context, validateCredentials);
    }



    /**
     * Every builder above ends here. A caller passing its own Intent must set one of the action
     * constants; any other action matches no case in onHandleWork and nothing happens.
     */
    public static void startWork(Context context, Intent work) {
        JobIntentService.enqueueWork(context,AuthenticationIntentService.class,AUTHENTICATION_JOB_ID,work);
    }

    /**
     * Runs for each dequeued Intent on JobIntentService's background worker. Each call is only
     * enqueued, so this method returns before any server response arrives, and the outcome is left
     * to the callback.
     */
    @Override
    public void onHandleWork(final  Intent intent) {
        // Get the action from the intent
        final String action = intent.getAction();
        // An Intent without an action is dropped without posting any result.
        if (action == null) return;
        // Each case follows the same order: read extras, build the request, then call getService()
        // inside the try. If getService() throws, the enqueue is skipped and only the -1 result is
        // posted.
        switch (action){

            // Sent register info
            case ACTION_RESET_REGISTER_REQUEST:
                try{
                    // Info is built from getBaseContext(), the service's own base context.
                    AppRestService.getService().RegisterRequest(new Info(getBaseContext())).enqueue(new RegisterRequestCallback(this));
                }catch (NoConfigException e){
                    // The code -1 together with the NoConfigException lets EventBus subscribers
                    // tell a missing configuration apart from a server reply.
                    RegisterRequestResult responseResult = new RegisterRequestResult(-1, e);
                    EventBus.getDefault().post(responseResult);
                }
                break;

                // Reset password
            case ACTION_RESET_PASSWORD:
                // getStringExtra returns null for a missing key, and that null is passed to the
                // request setters unchanged.
                final String captchaReset =  intent.getStringExtra(EXTRA_CAPTCHA);
                final String usernameReset = intent.getStringExtra(EXTRA_USERNAME);
                ResetPasswordRequest request = new ResetPasswordRequest();
                request.setCaptcha(captchaReset);
                request.setEmail(usernameReset);

                try {
                    AppRestService.getService().ResetPassword(request).enqueue(new ResetPasswordCallback(this));
                }catch (NoConfigException e){
                    ResetPasswordResult result = new ResetPasswordResult(-1,e);
                    EventBus.getDefault().post(result);
                }
                break;


                // Reset password request
            case ACTION_RESET_PASSWORD_REQUEST:
                // The captcha is read here but never added to the request, which carries only the
                // Info.
                final String captcha =  intent.getStringExtra(EXTRA_CAPTCHA);
                try{
                    AppRestService.getService().ResetPasswordRequest(new Info(getBaseContext())).enqueue(new ResetPasswordRequestCallback(this));
                }catch (NoConfigException e){
                    ResetPasswordRequestResult result = new ResetPasswordRequestResult(-1,e);
                    EventBus.getDefault().post(result);
                }
                break;



                // Register
            case ACTION_REGISTER:
                final String usernameRegister =  intent.getStringExtra(EXTRA_USERNAME);
                final String passwordRegister =  intent.getStringExtra(EXTRA_PASSWORD);
                final String captchaRegister = intent.getStringExtra(EXTRA_CAPTCHA);
                // All three fields are set unconditionally, so a null captcha is sent as null,
                // unlike in the login and change-password cases.
                RegisterRequest registerRequest = new RegisterRequest();
                registerRequest.setEmail(usernameRegister);
                registerRequest.setCaptcha(captchaRegister);
                registerRequest.setPassword(passwordRegister);
                try{
                    AppRestService.getService().Register(registerRequest).enqueue(new RegisterCallback(this));
                }catch (NoConfigException e){
                    RegisterResult result = new RegisterResult(-1,e);
                    EventBus.getDefault().post(result);
                }
                break;


                // Login
            case ACTION_LOGIN:
                final String passwordLogin = intent.getStringExtra(EXTRA_PASSWORD);
                final String usernameLogin = intent.getStringExtra(EXTRA_USERNAME);
                final String captchaLogin = intent.getStringExtra(EXTRA_CAPTCHA);
                // LoginRequest is the only request here whose constructor takes a Context, namely
                // the base context.
                LoginRequest loginRequest = new LoginRequest(getBaseContext());
                loginRequest.setEmail(usernameLogin);
                loginRequest.setPassword(passwordLogin);
                // Only null is skipped; an empty string is still set. For example, a captcha of ""
                // reaches setCaptcha here, while in the change-password case it would not.
                if (captchaLogin != null) {
                    loginRequest.setCaptcha(captchaLogin);
                }
                try{
                    AppRestService.getService().Login(loginRequest).enqueue(new LoginCallback(this));
                }catch (NoConfigException e){
                    LoginResult result= new LoginResult(-1,e);
                    EventBus.getDefault().post(result);
                }
                break;

                // Validate credentials
            case ACTION_VALIDATE_CREDENTIALS:
                try{
                    AppRestService.getService().CheckCredentials().enqueue(new CheckCredentialsCallback(this));
                }catch (NoConfigException e){
                    CheckCredentialsResult result= new CheckCredentialsResult(-1,e);
                    EventBus.getDefault().post(result);
                }
                break;

                // Logout
            case ACTION_LOGOUT:
                try{
                    // Logout takes no request body. Only the configuration check can produce the
                    // local LogoutResult.
                    AppRestService.getService().Logout().enqueue(new LogoutCallback(this));
                }catch (NoConfigException e){
                    LogoutResult result= new LogoutResult(-1,e);
                    EventBus.getDefault().post(result);
                }
                break;
                // Change password
            case ACTION_CHANGE_PASSWORD:
                final String passwordOld = intent.getStringExtra(EXTRA_PASSWORD);
                // This is the only non-final local among the extras, but it is not reassigned
                // before use.
                String passwordNew = intent.getStringExtra(EXTRA_NEW_PASSWORD);
                final String captchaChange = intent.getStringExtra(EXTRA_CAPTCHA);
                ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest();
                changePasswordRequest.setNewPassword(passwordNew);
                changePasswordRequest.setOldPassword(passwordOld);
                // Both null and empty captchas are left off. For example, "" and null skip
                // setCaptcha, while "abc" is set.
                if (captchaChange != null && !captchaChange.isEmpty()) {
                    changePasswordRequest.setCaptcha(captchaChange);
                }
                try{
                    AppRestService.getService().ChangePassword(changePasswordRequest).enqueue(new ChangePasswordCallback(this));
                }catch (NoConfigException e){
                    ChangePasswordResult result= new ChangePasswordResult(-1,e);
                    EventBus.getDefault().post(result);
                }
                break;

                // Reset credentials
            case ACTION_RESET_CREDENTIALS:
                // If resetCredentials was called with a null type, or the key is missing, type is
                // null and goes into setType unchanged.
                final String type = intent.getStringExtra(EXTRA_CREDENTIAL_TYPE);

                ResetCredentialsRequest resetCredentialsRequest = new  ResetCredentialsRequest();
                resetCredentialsRequest.setType(type);
                try{
                    AppRestService.getService().ResetCredentials(resetCredentialsRequest).enqueue(new ResetCredentialsCallback(this));
                }catch (NoConfigException e){
                    ResetCredentialsResult result= new ResetCredentialsResult(-1,e);
                    EventBus.getDefault().post(result);
                }
                break;

                // Set credential request
            case ACTION_SET_CREDENTIALS:
                // Returns null when the extra is absent, and that null is passed straight to
                // setCredentials.
                final ArrayList<Credential> credentials = intent.getParcelableArrayListExtra(EXTRA_CREDENTIALS);
                final String typeSet = intent.getStringExtra(EXTRA_CREDENTIAL_TYPE);
                final String captchaSet = intent.getStringExtra(EXTRA_CAPTCHA);


                SetCredentialsRequest setCredentialsRequest = new SetCredentialsRequest();
                setCredentialsRequest.setType(typeSet);
                setCredentialsRequest.setCredentials(credentials);
                // Type, credentials and captcha are all set unconditionally, including null
                // values.
                setCredentialsRequest.setCaptcha(captchaSet);

                try{
                    // The SetCredentialsCallback gets this service as its argument, as every
                    // callback in this switch does.
                    AppRestService.getService().SetCredentials(setCredentialsRequest).enqueue(new SetCredentialsCallback(this));
                }catch (NoConfigException e){
                    SetCredentialsResult result= new SetCredentialsResult(-1,e);
                    EventBus.getDefault().post(result);
                }
                break;

        }
    }

}
