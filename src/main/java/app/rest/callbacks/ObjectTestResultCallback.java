package app.rest.callbacks;

import app.response.parcel.AppRestResultWrapper;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.services.apprest.ObjectTestIntentService;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps every outcome of the call in AppRestResultWrapper; the service argument is ignored.
 */
public class ObjectTestResultCallback implements Callback<AppRestResult> {
    public ObjectTestResultCallback(ObjectTestIntentService service) {//empty
    }

    /**
     * Non-2xx replies go through getErrorResult; 2xx replies keep the whole body.
     */
    @Override
    public void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        AppRestResultWrapper result;
        if (response.errorBody() != null) {
            result = AppRestService.getErrorResult(AppRestResultWrapper.class, response);
        } else {
            result = new AppRestResultWrapper(response.code(), response.message());
            result.appRestResult = response.body();
        }
        EventBus.getDefault().post(result);
    }

    // The REST call has failed for some reason
    @Override
    public void onFailure(Call<AppRestResult> call, Throwable t) {
        // -1 marks a call that produced no HTTP response; the Throwable is passed along.
        AppRestResultWrapper result = new AppRestResultWrapper(-1, t);
        EventBus.getDefault().post(result);
    }
}
