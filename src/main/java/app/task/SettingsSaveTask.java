/*
 * Saves the marketing push setting through the settings service and delivers the
 * MarketingPushSaveResult.
 */
package app.task;

import app.response.parcel.MarketingPushSaveResult;

import eu.quatelor.x_mobileapp.services.apprest.SettingsIntentService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingsSaveTask extends RequestTask {

    /**
     * Boxed from the constructor's primitive boolean, so it is never null.
     */
    public final Boolean enabled;

    public SettingsSaveTask(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void execute(RequestCallback callback) {
        this.owner = callback;
        // Registering before the service call lets the result event reach onResult.
        if (registered) EventBus.getDefault().register(this);
        SettingsIntentService.startSetMarketingPush(callback.context, enabled);
    }

    @Subscribe
    public void onResult(MarketingPushSaveResult result) {
        setResult(result);
        deliver();
    }
}
