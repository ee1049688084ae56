/*
 * Retrofit callback for a call that returns AppRestResult; each outcome becomes a
 * CancelAlarmResult posted once on the default EventBus. Errors are parsed by
 * AppRestService.getErrorResult, successes keep the code, message and body, and transport failures
 * keep the throwable. A subscriber therefore finds a body only on the success path.
 */
package app.rest.callbacks;

import app.response.parcel.CancelAlarmResult;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.services.apprest.NotificationIntentService;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback used for notification service
 */
public class CancelAlarmCallback implements Callback<AppRestResult> {
    /**
     * The service is neither stored nor used.
     */
    public CancelAlarmCallback(NotificationIntentService service) {//empty
    }

    /**
     * Non-2xx responses carry an errorBody and take the error path; a 2xx body is stored as it is.
     * Both paths post one result.
     */
    @Override
    public void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        CancelAlarmResult result;
        if (response.errorBody() != null) {
            result = AppRestService.getErrorResult(CancelAlarmResult.class, response);
        } else {
            result = new CancelAlarmResult(response.code(), response.message());
            // This can be null if a 2xx reply had an empty body.
            result.appRestResult = response.body();
        }
        EventBus.getDefault().post(result);
    }

    // The REST call has failed for some reason
    @Override
    public void onFailure(Call<AppRestResult> call, Throwable t) {
        // No status is available on failure, so -1 is used and the Throwable is kept with the
        // result.
        CancelAlarmResult result = new CancelAlarmResult(-1, t);
        EventBus.getDefault().post(result);
    }
}
