/*
 * Wraps the result of the object test zones call in an ObjectTestZonesResult and posts it on the
 * default EventBus. onResponse builds the result either from the error body or from the 2xx body
 * and posts it once. onFailure posts a result with -1 and the throwable.
 */
package app.rest.callbacks;

import app.response.parcel.ObjectTestZonesResult;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.GetObjectTestZonesResponse;
import eu.quatelor.x_mobileapp.services.apprest.ObjectTestIntentService;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ObjectTestZonesCallback implements Callback<GetObjectTestZonesResponse> {
    public ObjectTestZonesCallback(ObjectTestIntentService service) {//empty
    }

    @Override
    public void onResponse(Call<GetObjectTestZonesResponse> call, Response<GetObjectTestZonesResponse> response) {
        ObjectTestZonesResult result;
        // A non-null errorBody indicates a non-2xx status, and then the body is ignored.
        if (response.errorBody() != null) {
            result = AppRestService.getErrorResult(ObjectTestZonesResult.class, response);
        } else {
            result = new ObjectTestZonesResult(response.code(), response.message());
            // The whole GetObjectTestZonesResponse is stored as the test zones.
            result.testZones = response.body();
        }
        EventBus.getDefault().post(result);
    }

    // The REST call has failed for some reason
    @Override
    public void onFailure(Call<GetObjectTestZonesResponse> call, Throwable t) {
        // The value -1 marks that the call produced no HTTP status.
        ObjectTestZonesResult result = new ObjectTestZonesResult(-1, t);
        EventBus.getDefault().post(result);
    }
}
