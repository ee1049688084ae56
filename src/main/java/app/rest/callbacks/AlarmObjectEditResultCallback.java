package app.rest.callbacks;

import app.response.parcel.AlarmObjectCreateEvent;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.services.apprest.AlarmObjectEditIntentService;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlarmObjectEditResultCallback implements Callback<AppRestResult> {
    public AlarmObjectEditResultCallback(AlarmObjectEditIntentService service) {
    }

    /**
     * Only the status matters here. A 2xx reply's body is ignored, and a non-2xx reply is built
     * from errorBody.
     */
    @Override
    public void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        AlarmObjectCreateEvent result;
        if (response.errorBody() != null) {
            result = AppRestService.getErrorResult(AlarmObjectCreateEvent.class, response);
        } else {
            result = new AlarmObjectCreateEvent(response.code(), response.message());
        }
        EventBus.getDefault().post(result);
    }

    @Override
    public void onFailure(Call<AppRestResult> call, Throwable t) {
        // No response exists, so -1 replaces the status and the Throwable is kept.
        AlarmObjectCreateEvent result = new AlarmObjectCreateEvent(-1, t);
        EventBus.getDefault().post(result);
    }
}
