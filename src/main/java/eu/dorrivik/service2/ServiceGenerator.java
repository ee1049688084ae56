/*
 * Builds and holds the single OkHttpClient and Retrofit instance that the service runs on. init
 * reads AppRestService.sConfig, so a config must be set first. It chains the logging interceptor,
 * a header interceptor, 60-second timeouts, the auto-login authenticator, the optional certificate
 * settings and a fresh cookie store, then wraps the client in Retrofit with the current Gson
 * factory. createService and getErrorResult use that Retrofit, and AppRestAuthenticator reuses the
 * client for its login call.
 */
package eu.dorrivik.service2;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import eu.dorrivik.service2.response.AppRestBaseResult;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Util class used to get the service, set custom Json Object.
 */
public class ServiceGenerator {

    /**
     * Log tag used for logging in logcat.
     */
    public static final String LOG_TAG = ServiceGenerator.class.getSimpleName();

    /**
     * HTTP network logging interceptor.
     */
    public static final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT);

    /**
     * Main client used to connect with AppRestServices.
     */
    public static OkHttpClient client;

    /**
     * Null until init runs; createService and getErrorResult dereference it directly.
     */
    public static Retrofit retrofit;

    /**
     * Cookie manager. Usually processing is out of the box.
     */
    public static CookieManager cookieManager = new CookieManager();

    /**
     * Initializer static gson converter factory variable.
     */
    public static GsonConverterFactory sFactory = GsonConverterFactory.create();

    /**
     * Custom HTTP interceptor used to add all user header values for each request.
     */
    public final static Interceptor mRequestInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            Request.Builder builder = original.newBuilder();
            // Headers are read as each request is sent, so a header added after init applies to
            // the next request; this needs a config to be set.
            Iterator<Map.Entry<String, String>> it = AppRestService.getConfig().getHeaders().entrySet().iterator();

            while (it.hasNext()) {
                Map.Entry<String, String> pair = it.next();
                // header() replaces any header of the same name, so a config header wins over one
                // set on the individual call.
                builder.header(pair.getKey(), pair.getValue());
            }
            builder.method(original.method(), original.body());
            Request request = builder.build();

            return chain.proceed(request);
        }
    };

    /**
     * Method used tu change which Gson factory we going to use.
     *
     * @param gson Gson object for the current processing.
     */
    public static void addGsonConverterFactory(Gson gson) {
        // Only affects Retrofit instances built afterwards; the existing one keeps its old
        // converter.
        sFactory = GsonConverterFactory.create(gson);
    }


    /**
     * Handle creation and return of the new service.
     *
     * @param serviceClass Class which we're interested into.
     * @param <S>          Type of the service which will be created.
     * @return Service created.
     */
    public static <S> S createService(Class<S> serviceClass) throws NoConfigException {
        // Checks the config but not Retrofit, so it relies on init having run through setConfig.
        if (null == AppRestService.sConfig) {
            throw new NoConfigException();
        }
        return retrofit.create(serviceClass);
    }

    /**
     * Initializer method.
     *
     * @param ctx Application context.
     */
    public static void init(Context ctx) {

        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(interceptor).build();

        httpClient.addInterceptor(mRequestInterceptor);
        httpClient.connectTimeout(60L, TimeUnit.SECONDS);
        httpClient.readTimeout(60L, TimeUnit.SECONDS);
        httpClient.writeTimeout(60L, TimeUnit.SECONDS);

        // The authenticator is added only with auto-login; without it a 401 goes straight to the
        // caller.
        if (AppRestService.sConfig.isAutoLogin()) {
            httpClient.authenticator(new AppRestAuthenticator(ctx, AppRestService.sConfig.getEndPoint()));
        }

        // When the flag is set, the client gets an SSL socket factory built on
        // TrustEveryoneManager and a host name check that returns true for every host. If the SSL
        // context cannot be created, only an error is logged and the default SSL settings remain.
        if (AppRestService.sConfig.isAcceptAllCertificates()) {
            SSLContext sslContext;
            try {
                final TrustManager[] trustAllCerts = new TrustManager[]{
                        new TrustEveryoneManager()
                };
                sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, trustAllCerts, new SecureRandom());

                httpClient.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustAllCerts[0]);
                httpClient.hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String s, SSLSession sslSession) {
                        return true;
                    }
                });
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                Log.e(LOG_TAG, "Can't create 'Accept all sockets' object");
            }
        }

        // A new cookie store on each init drops the session cookies of the previous configuration;
        // ACCEPT_ALL keeps cookies from every host.
        cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        JavaNetCookieJar javaNetCookieJar = new JavaNetCookieJar(cookieManager);
        httpClient.cookieJar(javaNetCookieJar);

        // Publishing the client here is what lets AppRestAuthenticator.getClient use it instead of
        // its fallback.
        client = httpClient.build();

        retrofit = new Retrofit.Builder()
                .addConverterFactory(sFactory)
                .baseUrl(AppRestService.sConfig.getEndPoint())
                .client(client)
                .build();
    }

    /**
     * Retrieve static OkHttpClient instance.
     *
     * @return The current client, or null before init.
     */
    public static OkHttpClient getClient() {
        return client;
    }

    public static Dispatcher getDispatcher() {
        // Null before init; the dispatcher can cancel every queued and running call of the client.
        return client != null ? client.dispatcher() : null;
    }

    /**
     * Method used to get the error which is sent from the API as body error response.
     * Try to convert default error object in to specified one.
     *
     * @param tClass   Class the error body is converted to.
     * @param response Response whose error body is converted.
     * @param <T>      Type of the error result.
     * @return The converted error result with the response code and message set.
     */
    public static <T extends AppRestBaseResult> T getErrorResult(final Class<T> tClass, retrofit2.Response response)
            throws IOException {
        // Applies the converter chosen at init to the error body; code and message are then
        // overwritten with the HTTP status and reason phrase.
        T result = retrofit.<T>responseBodyConverter(tClass, new Annotation[0]).convert(response.errorBody());
        result.setCode(response.code());
        result.setMessage(response.message());
        return result;
    }
}
