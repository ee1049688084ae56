/*
 * Carries a marketing-push on/off flag and an app type string for Gson under the keys
 * "MarketingPushEnabled" and "AppType"; the class is not Parcelable.
 */
package eu.dorrivik.service2.request;

import com.google.gson.annotations.SerializedName;

public class SetMarketingPushEnabledRequest {

    /**
     * Because this is a primitive, it is false until set and can never be null, so it always
     * appears in the JSON.
     */
    @SerializedName("MarketingPushEnabled")
    public boolean mMarketingPushEnabled;

    @SerializedName("AppType")
    public String mAppType;

    public String getAppType() {
        return mAppType;
    }

    public boolean getMarketingPushEnabled() {
        return mMarketingPushEnabled;
    }

    public void setAppType(String appType) {
        this.mAppType = appType;
    }

    public void setMarketingPushEnabled(boolean marketingPushEnabled) {
        this.mMarketingPushEnabled = marketingPushEnabled;
    }
}
