/*
 * Turns the outcome of one Retrofit call for a camera URL into a CameraUrlResult and posts it on
 * the default EventBus for subscribers of that type. Retrofit invokes either onResponse or
 * onFailure for a call, and each of these posts exactly one result.
 */
package app.rest.callbacks;

import app.response.parcel.CameraListResult;
import app.response.parcel.CameraUrlResult;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.GetObjectCameraUrlResponse;
import eu.quatelor.x_mobileapp.services.apprest.AlarmObjectCameraURLIntentService;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback used for getting the URL of the camera.
 */
public class AlarmObjectCameraUrlCallback implements Callback<GetObjectCameraUrlResponse> {
    public AlarmObjectCameraUrlCallback(AlarmObjectCameraURLIntentService service) {
    }

    @Override
    public void onResponse(Call<GetObjectCameraUrlResponse> call, Response<GetObjectCameraUrlResponse> response) {
        CameraUrlResult result;
        // Retrofit sets errorBody only for a non-2xx status, and in that case the result is built
        // by getErrorResult from the response.
        if (response.errorBody() != null) {
            result = AppRestService.getErrorResult(CameraUrlResult.class, response);
        } else {
            result = new CameraUrlResult(response.code(), response.message());
            // On success the code and message are kept and only the camera URL is taken from the
            // body.
            result.cameraUrl = response.body().getCameraUrl();
        }
        EventBus.getDefault().post(result);
    }

    // The REST call has failed for some reason
    @Override
    public void onFailure(Call<GetObjectCameraUrlResponse> call, Throwable t) {
        // The value -1 marks that no HTTP status was received, and the throwable travels with the
        // result.
        CameraUrlResult result = new CameraUrlResult(-1, t);
        EventBus.getDefault().post(result);
    }
}
