/*
 * Turns the outcome of the marketing push call into a MarketingPushResult posted on the default
 * EventBus. Error statuses go through getErrorResult, a 2xx body is stored whole, and transport
 * failures carry -1 with the throwable. Each of these paths posts exactly one result.
 */
package app.rest.callbacks;

import app.response.parcel.MarketingPushResult;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.GetMarketingPushResponse;
import eu.quatelor.x_mobileapp.services.apprest.SettingsIntentService;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback used for handling the REST results of MARKETING PUSH call
 */
public class MarketingPushCallback implements Callback<GetMarketingPushResponse> {
    public MarketingPushCallback(SettingsIntentService service) {
    }

    @Override
    public void onResponse(Call<GetMarketingPushResponse> call, Response<GetMarketingPushResponse> response) {
        // A non-null errorBody means the server answered with a non-2xx status.
        if (response.errorBody() != null) {
            MarketingPushResult result = AppRestService.getErrorResult(MarketingPushResult.class, response);
            EventBus.getDefault().post(result);
        } else {
            MarketingPushResult result = new MarketingPushResult(response.code(), response.message());
            // The whole GetMarketingPushResponse is stored, along with the status code and
            // message.
            result.marketingPushResponse = response.body();
            EventBus.getDefault().post(result);
        }
    }

    @Override
    public void onFailure(Call<GetMarketingPushResponse> call, Throwable t) {
        // The value -1 marks that the failure left no HTTP status to report.
        MarketingPushResult result = new MarketingPushResult(-1, t);
        EventBus.getDefault().post(result);
    }
}
