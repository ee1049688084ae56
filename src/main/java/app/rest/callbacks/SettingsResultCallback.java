package app.rest.callbacks;

import app.response.parcel.PlainHolidayResult;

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
public class SettingsResultCallback implements Callback<AppRestResult> {
    public SettingsResultCallback(SettingsIntentService service) {
    }

    /**
     * The body is never read. Success carries only the status code and message.
     */
    @Override
    public void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        if (response.errorBody() != null) {
            PlainHolidayResult result = AppRestService.getErrorResult(PlainHolidayResult.class, response);
            EventBus.getDefault().post(result);
        } else {
            PlainHolidayResult result = new PlainHolidayResult(response.code(), response.message());
            EventBus.getDefault().post(result);
        }
    }

    @Override
    public void onFailure(Call<AppRestResult> call, Throwable t) {
        // The code -1 means no response arrived; the Throwable holds the reason.
        PlainHolidayResult result = new PlainHolidayResult(-1, t);
        EventBus.getDefault().post(result);
    }
}
