/*
 * Reports the outcome of the set-exit-state call as one SetObjectExitStateResult on the default
 * EventBus, which AlarmObjectExitStateTask receives through its subscriber. Error replies are
 * built by AppRestService.getErrorResult. 2xx replies keep only their code and message, and
 * transport failures give -1 with the Throwable.
 */
package app.rest.callbacks;

import app.response.parcel.SetObjectExitStateResult;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.services.apprest.AlarmObjectEditIntentService;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetObjectExitStateCallback implements Callback<AppRestResult> {
    /**
     * The AlarmObjectEditIntentService argument is dropped, and the callback keeps no state.
     */
    public SetObjectExitStateCallback(AlarmObjectEditIntentService service) {
    }

    /**
     * Only the status matters here. A 2xx reply's body is ignored, and a non-2xx reply is built
     * from errorBody.
     */
    @Override
    public void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        SetObjectExitStateResult result;
        if (response.errorBody() != null) {
            result = AppRestService.getErrorResult(SetObjectExitStateResult.class, response);
        } else {
            result = new SetObjectExitStateResult(response.code(), response.message());
        }
        // Reached after either branch, so each reply yields exactly one event.
        EventBus.getDefault().post(result);
    }

    @Override
    public void onFailure(Call<AppRestResult> call, Throwable t) {
        // No response exists, so -1 replaces the status and the Throwable is kept.
        SetObjectExitStateResult result = new SetObjectExitStateResult(-1, t);
        EventBus.getDefault().post(result);
    }
}
