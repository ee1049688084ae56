/*
 * Reports the outcome of the set-test-state call as one SetObjectTestStateResult on the default
 * EventBus. Unlike the sibling callbacks that keep only the code and message, a 2xx reply here
 * also stores the parsed AppRestResult body in the result's appRestResult field. Error replies go
 * through AppRestService.getErrorResult, and transport failures give -1 with the Throwable.
 */
package app.rest.callbacks;

import app.response.parcel.SetObjectTestStateResult;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.services.apprest.ObjectTestIntentService;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps every outcome of the call in SetObjectTestStateResult; the service argument is ignored.
 */
public class SetObjectTestStateCallback implements Callback<AppRestResult> {
    public SetObjectTestStateCallback(ObjectTestIntentService service) {//empty
    }

    /**
     * Non-2xx replies go through getErrorResult; 2xx replies keep the whole body.
     */
    @Override
    public void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        SetObjectTestStateResult result;
        if (response.errorBody() != null) {
            result = AppRestService.getErrorResult(SetObjectTestStateResult.class, response);
        } else {
            result = new SetObjectTestStateResult(response.code(), response.message());
            // The body is attached after construction and before the post, so subscribers find the
            // code, message and body together. It is set only on this 2xx path.
            result.appRestResult = response.body();
        }
        EventBus.getDefault().post(result);
    }

    // The REST call has failed for some reason
    @Override
    public void onFailure(Call<AppRestResult> call, Throwable t) {
        // -1 marks a call that produced no HTTP response; the Throwable is passed along.
        SetObjectTestStateResult result = new SetObjectTestStateResult(-1, t);
        EventBus.getDefault().post(result);
    }
}
