/*
 * Answers HTTP 401 responses from the shared OkHttp client by logging in again and retrying the
 * failed request with the returned cookie. OkHttp calls authenticate, which first checks the
 * auto-login flag. It then refuses to retry the login path itself and allows at most
 * MAX_RETRY_COUNT attempts within a TIMEOUT_RESET_TIME_MS window. Next it calls doAuthRequest,
 * which posts a JSON LoginRequest synchronously through getClient using the listener's
 * credentials. The retry counter and last-attempt time are shared across calls on one instance,
 * and authenticate is synchronized so concurrent 401s update them one at a time.
 */
package eu.dorrivik.service2;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import eu.dorrivik.service2.request.LoginRequest;
import eu.dorrivik.service2.response.AppRestBaseResult;

import java.io.IOException;
import java.util.Calendar;

import okhttp3.Authenticator;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Internal class used to process automatically HTTP 401. Handles session lock,
 * refresh or extended lifetime.
 */

public class AppRestAuthenticator implements Authenticator {

    /**
     * Log tag used for logging in logcat.
     */
    public static final String LOG_TAG = AppRestAuthenticator.class.getSimpleName();

    /**
     * Url sub path used for authentication url request.
     */
    public static final String LOGIN_PATH = "/AppRestService/Login";

    /**
     * Instance for HTTP logging interceptor.
     */
    public static final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT);

    /**
     * Needed context used while doing auth request.
     */
    public final Context mContext;

    /**
     * Endpoint of the application that's need to authenticate.
     */
    public final String mEndpoint;

    /**
     * Count of internal retries.
     */
    public int mRetryCount;

    /**
     * Time in milliseconds since the last login attempt after which the retry count will be reset.
     */
    public final long TIMEOUT_RESET_TIME_MS = 10 * 1000;

    /**
     * How many times we're allow retry.
     */
    public final int MAX_RETRY_COUNT = 5;

    /**
     * Last time when authentication was tried.
     */
    public long mLastLoginTry;


    /**
     * Used to get http client. If there's a client use it.
     *
     * @return The shared client, or a new one with the logging interceptor.
     */
    private OkHttpClient getClient() {
        // The shared client carries this authenticator, its cookie jar and the header interceptor,
        // so the login call passes through all three; the fallback client has only the logging
        // interceptor.
        OkHttpClient client = ServiceGenerator.client;
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .build();
        }
        return client;
    }

    /**
     * Standard authentication method after HTTP response code 401 is received.
     * Use doAuthRequest to process authentication request and if it's done successfully
     * then try to retry the original request.
     *
     * @param route Not used.
     * @param response The original response.
     * @return Return new request with authentication header.
     */
    @Override
    public synchronized Request authenticate(Route route, Response response) throws IOException {
        // Returning null tells OkHttp to stop and hand the 401 response to the caller; returning a
        // request makes OkHttp send it in place of the failed one.
        boolean doRetry = true;
        String authCookie = null;
        if ((null != AppRestService.sConfig) && (AppRestService.sConfig.isAutoLogin())) {
            String requestPath = response.request().url().encodedPath();
            // A 401 on the login path itself is never retried, so a rejected login sent through
            // the shared client cannot start another login.
            if (LOGIN_PATH.equals(requestPath)) {
                Log.e(LOG_TAG, "Aborting: path equals login");
                doRetry = false;
            } else {
                Log.d(LOG_TAG, "Start login: path for response " + response.request().url().encodedPath());
                long currTime = Calendar.getInstance().getTimeInMillis();
                // Example: if the last attempt was 12 000 ms ago the counter restarts at 0, but at
                // 4 000 ms it keeps counting. The timestamp is refreshed on every attempt,
                // including refused ones, so the counter only resets after 10 s without a 401.
                if (currTime - mLastLoginTry > TIMEOUT_RESET_TIME_MS) {
                    mRetryCount = 0;
                }
                mLastLoginTry = Calendar.getInstance().getTimeInMillis();
                // With MAX_RETRY_COUNT 5, attempts one to five in a window raise the counter from
                // 0 to 5, and the sixth is refused.
                if (MAX_RETRY_COUNT <= mRetryCount) {
                    Log.d(LOG_TAG, "Aborting: max try reached");
                    doRetry = false;
                } else {
                    mRetryCount++;
                }
            }
            if (doRetry && (response.code() == 401)) {
                authCookie = doAuthRequest();
                if (null != authCookie) {
                    // A successful login clears the counter, so a later session expiry gets the
                    // full allowance again.
                    mRetryCount = 0;
                    // The raw Set-Cookie value from the login response becomes the retried
                    // request's Cookie header, replacing any Cookie header it already had.
                    return response.request().newBuilder()
                            .header("Cookie", authCookie)
                            .build();
                }
                doRetry = false;
                Log.e(LOG_TAG, "Aborting: auth request failed");
            } else {
                Log.e(LOG_TAG, "Aborting: response code " + response.code());
                doRetry = false;
            }
        } else {
            StringBuilder logMsg = new StringBuilder("Aborting: ");
            logMsg.append("GetConfig is null [").append(null == AppRestService.sConfig).append("] ");
            logMsg.append("Is auto login[").append(null != AppRestService.sConfig && AppRestService.sConfig.isAutoLogin()).append("]");
            Log.d(LOG_TAG, logMsg.toString());
            doRetry = false;
        }
        if (!doRetry) {
            return null;
        }
        return null;
    }

    /**
     * Simple constructor, used to create new http client.
     *
     * @param context Context to be used while doing auth request.
     * @param endPoint Endpoint for AppRest application.
     */
    public AppRestAuthenticator(Context context, String endPoint) {
        this.mContext = context;
        this.mEndpoint = endPoint;
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
    }


    /**
     * Method which create login url and extract content.
     * Supports only post authentication (there's no get authentication)
     *
     * @return The Set-Cookie header of a successful login, else null.
     */
    private String doAuthRequest() {
        String cookie = null;
        String sUrl = this.mEndpoint + "/Login";
        Gson gson = new Gson();

        LoginRequest loginRequest = new LoginRequest(this.mContext);
        String pass = AppRestService.getPassword(), email = AppRestService.getEmail();
        // Without both email and password no request is made and null is returned; the log masks
        // the password but shows the email.
        if ((null != pass) && (null != email)) {
            loginRequest.setEmail(email);
            loginRequest.setPassword(pass);
            // Serialized with a default Gson, not with the converter set through
            // AppRestService.setGsonConverter.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(loginRequest));

            Request request = new Request.Builder()
                    .url(sUrl)
                    .post(requestBody)
                    .build();

            Response response = null;
            try {
                // Runs synchronously on the thread OkHttp used to call authenticate, so the
                // original call waits for the login.
                response = getClient().newCall(request).execute();
                if (response.code() == AppRestBaseResult.RESULT_OK) {
                    // Only a code equal to AppRestBaseResult.RESULT_OK yields a cookie; when there
                    // are several Set-Cookie headers, OkHttp's header() gives the last one.
                    cookie = response.header("Set-Cookie");
                    Log.d(LOG_TAG, "Login successfully, get list of cookies");
                } else {
                    Log.e(LOG_TAG, response.message());
                }

            } catch (IOException e) {
                Log.e(LOG_TAG, "Unable to fetch information", e);
            } catch (Exception e) {
                // Any other failure is also logged and results in null, so authenticate gives up
                // instead of throwing.
                Log.e(LOG_TAG, "Unable to fetch information", e);
            } finally {
                if (response != null) {
                    // Closing the body releases the connection whether or not the login succeeded.
                    response.body().close();
                }
            }
        } else {
            StringBuilder logMessage = new StringBuilder("Can't do auth request. No pass or email ");
            logMessage.append("[").append(null == pass ? "null" : "***").append("]");
            logMessage.append("[").append(email).append("]");
            Log.e(LOG_TAG, logMessage.toString());
        }
        return cookie;
    }
}
