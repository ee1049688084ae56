/*
 * Holds the settings for the REST service: endpoint, app type, the auto-login and
 * accept-all-certificates flags, and a mutable map of extra headers. Instances are made through
 * Builder and stored by AppRestService.setConfig. ServiceGenerator.init reads the endpoint and
 * both flags once when it builds the client, while the request interceptor reads the header map on
 * every call. So header edits apply to the next request, but a changed endpoint or flag needs
 * setConfig to be called again.
 */
package eu.dorrivik.service2;

import java.util.HashMap;

/**
 * Class which contains all user defined configurations which possible user can provide for
 * AppRest service.
 */
public class AppRestConfig {

    /**
     * Defined endPoint to bind
     */
    public String mEndPoint;

    /**
     * Identifier of the application type. For example: client, installer, etc.
     */
    public String mAppType;

    /**
     * Current added header. If it's empty then is no custom headers.
     */
    public final HashMap<String, String> mHeaders;

    /**
     * If auto login is true that means default authentication will be used and we want to make auto login using
     * current selected email and password
     */
    public boolean mAutoLogin;

    /**
     * If true, the HTTP client accepts all SSL certificates and all host names.
     */
    public boolean mAcceptAllCertificates;

    /**
     * Headers getter.
     *
     * @return Map with all key values for all custom defined headers.
     */
    public HashMap<String, String> getHeaders() {
        // Returns the live map, not a copy, so changes made through it are seen by the request
        // interceptor.
        return mHeaders;
    }

    /**
     * Add custom header to all requests which are going to be send with created AppRestService instance.
     *
     * @param key The key for the header.
     * @param value The value for the header.
     */
    public void addHeader(String key, String value) {
        // An existing key is overwritten, so each header name carries one value.
        this.mHeaders.put(key, value);
    }

    /**
     * Clear all headers which are added to any previous requests made from this instance of AppRest.
     */
    public void clearHeaders() {
        this.mHeaders.clear();
    }

    /**
     * Remove defined header.
     *
     * @param key Key of the header which should be removed.
     */
    public void removeHeader(String key) {
        // A null key is ignored, and a key that is absent leaves the map unchanged.
        if (null != key) {
            if (this.mHeaders.containsKey(key)) {
                this.mHeaders.remove(key);
            }
        }
    }

    /**
     * Main configuration constructor.
     *
     * @param endPoint Endpoint url.
     * @param appType Application type.
     * @param isAutoLogin Should app automatically handle authentication.
     * @param acceptAllCerts Accept all SSL certificates.
     */
    public AppRestConfig(String endPoint, String appType, boolean isAutoLogin, boolean acceptAllCerts) {
        // The map starts empty, so a new config adds no headers; after the later assignments the
        // flags equal the arguments.
        this.mHeaders = new HashMap<>();
        this.mAcceptAllCertificates = false;
        this.mAutoLogin = false;
        this.mAppType = appType;
        this.mEndPoint = endPoint;
        this.mAutoLogin = isAutoLogin;
        this.mAcceptAllCertificates = acceptAllCerts;
    }

    /**
     * Endpoint getter. Used in order request to create.
     *
     * @return String url for endpoint.
     */
    public String getEndPoint() {
        // Read by ServiceGenerator.init as the Retrofit base URL, and by the authenticator, which
        // appends "/Login" to it.
        return this.mEndPoint;
    }

    /**
     * Getter for application type identifier.
     *
     * @return String, which contains application type name.
     */
    public String getAppType() {
        // Returned unchanged by Utilities.getAppType.
        return this.mAppType;
    }

    /**
     * Getter for mAutoLogin.
     *
     * @return True if application should automatically process authentication, if session becomes locked.
     */
    public boolean isAutoLogin() {
        // When false, init installs no authenticator, and AppRestAuthenticator also refuses to
        // retry.
        return this.mAutoLogin;
    }

    /**
     * Getter for mAcceptAllCertificates.
     *
     * @return True if application should be able to use SSL non secure sockets, which accept all certificates.
     */
    public boolean isAcceptAllCertificates() {
        // Read only in ServiceGenerator.init, when the client is built.
        return mAcceptAllCertificates;
    }

    /**
     * Builder class, used to make builder pattern for AppRestConfig class create.
     * User should use this class instead available AppRestConfig constructor.
     */
    public static class Builder {

        /**
         * Endpoint url which will change base url.
         */
        public String mEndPoint;

        /**
         * Current application type name.
         */
        public String mAppType;

        /**
         * Set auto login, if needed is set to true, because of default it's set as false.
         */
        public boolean mAutoLogin = false;

        /**
         * Use non secure socket layer by default is set to false.
         */
        public boolean mAcceptAllCertificates = false;

        /**
         * Endpoint and app type start as null and both flags as false until their setters run.
         */
        public Builder() {
        }

        /**
         * Create AppRestConfig instance, this's the last step of Builder pattern.
         * This methods create new instance, populate with all provided and default values and return it.
         *
         * @return AppRestConfig instance.
         */
        public AppRestConfig build() {
            // No check is made here; a missing endpoint only shows up when init hands it to
            // Retrofit as the base URL.
            return new AppRestConfig(mEndPoint, mAppType, mAutoLogin, mAcceptAllCertificates);
        }

        /**
         * Setter for new end point. This value is required for AppRestService to start.
         *
         * @param endPoint String url based address for endpoint.
         * @return Instance of the Builder class.
         */
        public Builder setEndPoint(String endPoint) {
            // Each setter returns this so calls chain, e.g. new
            // Builder().setEndPoint(url).setAutoLogin(true).build().
            this.mEndPoint = endPoint;
            return this;
        }

        /**
         * Used to set current application type.
         *
         * @param appType Name of the application type.
         * @return Instance of the Builder class.
         */
        public Builder setAppType(String appType) {
            this.mAppType = appType;
            return this;
        }

        /**
         * User application can setup that application will use default default authentication if auto login is set to true.
         * If it's not Possible password and authentication need to be handled by user application.
         *
         * @param isAutoLogin True to handle authentication automatically.
         * @return Instance of the Builder class.
         */
        public Builder setAutoLogin(boolean isAutoLogin) {
            this.mAutoLogin = isAutoLogin;
            return this;
        }

        /**
         * Set whether the HTTP client should accept all SSL certificates and host names.
         *
         * @param isAccept True to accept all certificates.
         * @return Instance of the Builder class.
         */
        public Builder setAcceptAllCertificates(boolean isAccept) {
            this.mAcceptAllCertificates = isAccept;
            return this;
        }
    }

}
