/*
 * Static entry point that owns the current configuration, the cached Retrofit proxy and the
 * credential listener. setConfig must run first: it stores the config and has ServiceGenerator
 * build a new client and Retrofit from it. getService then creates the AppRest proxy lazily and
 * reuses it until the next setConfig. During auto-login, AppRestAuthenticator reads the config
 * flag and calls getEmail and getPassword, which forward to the listener. The header methods edit
 * the map inside the current config, and getErrorResult turns a failed Retrofit response into a
 * typed result.
 */
package eu.dorrivik.service2;

import android.content.Context;

import com.google.gson.Gson;

import eu.dorrivik.service2.response.AppRestBaseResult;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import okhttp3.Dispatcher;

import retrofit2.Response;

/**
 * AppRest general service class is static object which serves base manager for all possible service
 * request that are going to be made from and send to AppRestService endpoints. This class provides
 * option handler like: handle authentication, add/remove headers.
 */
public class AppRestService {

    /**
     * AppRest object of the real service we're going to use.
     */
    public static AppRest service = null;

    /**
     * AppRest application config which's used to bind to the respective service context.
     */
    public static AppRestConfig sConfig;

    /**
     * Listener for authentications.
     */
    public static OnAuthenticateListener mListener;

    /**
     * Method used to change the gson object factory which will be used to convert server
     * json responses.
     *
     * @param gson Gson object which will be used for json body response conversion.
     */
    public static void setGsonConverter(Gson gson) {
        // sFactory is read only when ServiceGenerator.init builds Retrofit, so this must be called
        // before setConfig to take effect.
        ServiceGenerator.addGsonConverterFactory(gson);
    }

    /**
     * @return AppRestConfig instance which defines the current service, this value could be updated.
     */
    public static AppRestConfig getConfig() {
        return sConfig;
    }

    /**
     * Bind service configuration for current AppRest service. If there's any previously set configuration
     * it's going to be replaced.
     *
     * @param ctx        Context that will be used by the service to execute background operations.
     * @param appRestConf Required configuration for the service. Set up all service required parameters.
     */
    public static void setConfig(Context ctx, AppRestConfig appRestConf) {
        // Stored first because ServiceGenerator.init reads sConfig for the endpoint and flags.
        AppRestService.sConfig = appRestConf;

        // Dropping the cached proxy makes the next getService build one on the new Retrofit; the
        // old proxy would keep the old client and endpoint.
        AppRestService.service = null;
        ServiceGenerator.init(ctx);
    }

    /**
     * Handle setting authentication listener used to ask user for her / his credentials if they need
     * to be provided.
     *
     * @param listener Listener which will be used by AppRestService to get needed user credentials
     *                 for the API authentication.
     */
    public static void setOnAuthenticateListener(OnAuthenticateListener listener) {
        mListener = listener;
    }

    /**
     * Method which returns dispatcher, used for stopping all request to the service.
     *
     * @return Dispatcher that already is set in AppRestService with current active service.
     */
    public static Dispatcher getDispatcher() {
        // Null before the first setConfig, since no client exists yet.
        return ServiceGenerator.getDispatcher();
    }

    /**
     * Method used to get the service which it's going to be used by the application.
     * If there's no set configuration it will throw new instance of NoConfig exception class,
     * else it's going to construct the new service.
     *
     * @return AppRest service object instance.
     * @throws NoConfigException Exception thrown when there's request to create service with
     *                           non bind configuration.
     */
    public static AppRest getService() throws NoConfigException {
        return getService(false);
    }

    /**
     * Returns the service only if there's current set configuration to the service. If there's no
     * configuration it will throw new NoConfigException. If there's no instance of the service,
     * this method creates one.
     *
     * @param create Not used.
     * @return AppRest service object instance.
     * @throws NoConfigException Exception thrown when there's request to create service with
     *                           non bind configuration.
     */
    public static AppRest getService(boolean create) throws NoConfigException {
        // Without a config no service is returned, even one cached earlier.
        if (AppRestService.sConfig == null) {
            throw new NoConfigException();
        }
        // The proxy is created once and shared by all callers until setConfig clears it, so two
        // calls in a row return the same instance.
        if (service == null) {
            AppRestService.service = ServiceGenerator.createService(AppRest.class);
        }
        return service;
    }

    /**
     * Method used to access application email address. Util using listener it try to get the
     * email which it's going to be used in case there's auto logging happen.
     *
     * @return Application email string if it was provide using OnAuthenticateListener and null
     * if it's not.
     */
    public static String getEmail() {
        String email = null;
        // Asked on every login attempt, so the listener can return changed credentials; without a
        // listener auto-login has no email and sends no request.
        if (mListener != null) {
            email = mListener.getEmail();
        }
        return email;
    }

    /**
     * Method used to access application password. Util using listener we try to access
     * the password which will be used in case there's auto login attempt.
     *
     * @return Password as string value if it's provided using listener, else null.
     */
    public static String getPassword() {
        String password = null;
        if (mListener != null) {
            password = mListener.getPassword();
        }
        return password;
    }

    /**
     * Add additional header to header collection.
     * This header will be send to the all service request which will be made by the AppRestService.
     *
     * @param key   Header value identifier that's used to identify header in all available ones.
     * @param value Value for the current header which is sent in all requests.
     */
    public static void addHeader(String key, String value) {
        // These delegate to sConfig without a null check, so setConfig must have run before any
        // header call.
        sConfig.addHeader(key, value);
    }

    /**
     * Clears all current service added headers.
     */
    public static void clearHeaders() {
        sConfig.clearHeaders();
    }

    /**
     * Removes defined header from all current added headers.
     *
     * @param key The key which identify specific header.
     */
    public static void removeHeader(String key) {
        sConfig.removeHeader(key);
    }

    /**
     * Parse last known error response body.
     * When there's error request body convert it to given class value.
     *
     * @param tClass   Type of ErrorResult class which is going to be used to set error result.
     * @param response Current done request response, this response it's checked in order to
     *                 check if there's errorBody.
     * @param <T>      Defined by developer user, which is extend AppRespBaseResult.
     * @return Instance of tClass object, which is created from errorBody object from response body.
     */
    public static <T extends AppRestBaseResult> T getErrorResult(Class<T> tClass, Response response) {
        T result;
        try {
            // Conversion uses the Retrofit converter chosen at init and sets the result's code and
            // message from the response.
            result = ServiceGenerator.<T>getErrorResult(tClass, response);
            if (null == result) {
                // getConstructor only finds a public (int, Throwable) constructor; code -1 marks a
                // result that was not read from the body.
                Constructor<T> ctor = tClass.getConstructor(int.class, Throwable.class);
                return ctor.newInstance(-1, new Exception("Failed to parse body response to error"));

            }
        } catch (IOException e) {
            // An IOException while reading the error body becomes the cause of a -1 result in the
            // same way.
            try {
                Constructor<T> ctor = tClass.getConstructor(int.class, Throwable.class);
                return ctor.newInstance(-1, e);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | InstantiationException e1) {
                // If tClass has no such constructor, or creating the instance fails, the caller
                // gets null instead of a result.
                return null;
            }
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | InstantiationException e) {
            return null;
        }
        return result;
    }

}
