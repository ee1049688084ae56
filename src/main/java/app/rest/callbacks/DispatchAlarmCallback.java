/*
 * Retrofit callback that turns each outcome of an AppRestResult call into a DispatchAlarmResult
 * posted once on the default EventBus. Non-2xx replies are parsed by
 * AppRestService.getErrorResult, and 2xx replies keep the code, the message and the body in
 * appRestResult. Failures keep the throwable.
 */
package app.rest.callbacks;

import app.response.parcel.DispatchAlarmResult;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.services.apprest.NotificationIntentService;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps every outcome of the call in DispatchAlarmResult; the service passed in is not kept.
 */
public class DispatchAlarmCallback implements Callback<AppRestResult> {
    public DispatchAlarmCallback(NotificationIntentService service) {//empty
    }

    /**
     * The errorBody check separates non-2xx replies from 2xx ones, whose body is stored whole.
     */
    @Override
    public void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        DispatchAlarmResult result;
        if (response.errorBody() != null) {
            // The helper builds this result by itself; appRestResult is not assigned on this path.
            result = AppRestService.getErrorResult(DispatchAlarmResult.class, response);
        } else {
            result = new DispatchAlarmResult(response.code(), response.message());
            // This can be null when a 2xx reply has no body, so subscribers must allow for it.
            result.appRestResult = response.body();
        }
        EventBus.getDefault().post(result);
    }

    // The REST call has failed for some reason
    @Override
    public void onFailure(Call<AppRestResult> call, Throwable t) {
        // Failure without a response is marked with -1 and carries the Throwable.
        DispatchAlarmResult result = new DispatchAlarmResult(-1, t);
        EventBus.getDefault().post(result);
    }
}
