/*
 * Wraps the result of the object test state call in an ObjectTestStateResult and posts it on the
 * default EventBus. onResponse picks one of two ways to build the result and posts it once.
 * onFailure posts a result with -1 and the throwable.
 */
package app.rest.callbacks;

import app.response.parcel.ObjectTestStateResult;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.GetObjectTestStateResponse;
import eu.quatelor.x_mobileapp.services.apprest.ObjectTestIntentService;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ObjectTestStateCallback implements Callback<GetObjectTestStateResponse> {
    public ObjectTestStateCallback(ObjectTestIntentService service) {//empty
    }

    @Override
    public void onResponse(Call<GetObjectTestStateResponse> call, Response<GetObjectTestStateResponse> response) {
        ObjectTestStateResult result;
        // Retrofit sets errorBody only for non-2xx statuses, and getErrorResult then builds the
        // result.
        if (response.errorBody() != null) {
            result = AppRestService.getErrorResult(ObjectTestStateResult.class, response);
        } else {
            result = new ObjectTestStateResult(response.code(), response.message());
            // The whole GetObjectTestStateResponse becomes the test state.
            result.testState = response.body();
        }
        EventBus.getDefault().post(result);
    }

    // The REST call has failed for some reason
    @Override
    public void onFailure(Call<GetObjectTestStateResponse> call, Throwable t) {
        // The value -1 takes the place of the HTTP status, since no response arrived.
        ObjectTestStateResult result = new ObjectTestStateResult(-1, t);
        EventBus.getDefault().post(result);
    }
}
