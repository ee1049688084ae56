/*
 * Fetches the marketing push setting as a RequestTask and then opens SettingsActivity with it.
 * execute registers on the EventBus and starts SettingsIntentService, and onResult stores the
 * MarketingPushResult and calls deliver.
 */
package app.task;

import android.content.Intent;

import app.response.parcel.MarketingPushResult;

import eu.quatelor.x_mobileapp.services.apprest.SettingsIntentService;
import eu.quatelor.x_mobileapp.ui.general.settings.SettingsActivity;

import org.greenrobot.eventbus.EventBus;

public class SettingsTask extends RequestTask<MarketingPushResult> {

    @Override
    public void execute(RequestCallback c)
    {
        owner = c;
        if (isRegistered()) {
            EventBus.getDefault().register(this);
        }
        // Uses c.context directly, the same context getContext returns now that owner is set.
        SettingsIntentService.startGetMarketingPush(c.context);
    }

    @Override
    public void onAction()
    {
        Intent intent = new Intent(getContext(), SettingsActivity.class);
        boolean enabled = getResult().marketingPushResponse.isMarketingPushEnabled();
        // Either getter answering true turns the option on; the second getter is asked only when
        // the first returns false.
        if (!enabled) enabled = getResult().marketingPushResponse.isMarkertingPushEnabled();
        intent.putExtra("eu.quatelor.x_mobileapp.activities.settings.PARAM_MARKETING_ENABLED", enabled);
        getContext().startActivity(intent);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onResult(MarketingPushResult result) {
        setResult(result);
        deliver();
    }



}
