/*
 * Maps each outcome of the marketing-push save call to one MarketingPushSaveResult and posts it on
 * the default EventBus. Error replies are built by AppRestService.getErrorResult from the
 * response. 2xx replies keep only the code and message, and failures get -1 with the Throwable.
 */
package app.rest.callbacks;

import app.response.parcel.MarketingPushSaveResult;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.services.apprest.SettingsIntentService;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback used for SETTINGS intent service
 */
public class MarketingPushSaveCallback implements Callback<AppRestResult> {
    /**
     * The SettingsIntentService argument is dropped. The callback keeps no fields, so each reply
     * or failure is handled from its arguments alone.
     */
    public MarketingPushSaveCallback(SettingsIntentService service) {
    }

    /**
     * The body is never read. Success carries only the status code and message.
     */
    @Override
    public void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        if (response.errorBody() != null) {
            MarketingPushSaveResult result = AppRestService.getErrorResult(MarketingPushSaveResult.class, response);
            EventBus.getDefault().post(result);
        } else {
            MarketingPushSaveResult result = new MarketingPushSaveResult(response.code(), response.message());
            EventBus.getDefault().post(result);
        }
    }

    @Override
    public void onFailure(Call<AppRestResult> call, Throwable t) {
        // The code -1 means no response arrived; the Throwable holds the reason.
        MarketingPushSaveResult result = new MarketingPushSaveResult(-1, t);
        EventBus.getDefault().post(result);
    }
}
