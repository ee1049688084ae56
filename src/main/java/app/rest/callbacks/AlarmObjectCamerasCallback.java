/*
 * Converts the response or failure of the alarm object cameras call into a CameraListResult and
 * posts it on the default EventBus. Every path posts one result, whether it is an HTTP error, a
 * success or a transport failure.
 */
package app.rest.callbacks;

import app.response.parcel.CameraListResult;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.model.ObjectCamerasList;
import eu.quatelor.x_mobileapp.services.apprest.AlarmObjectCamerasIntentService;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback used for handling the REST results of ALARM OBJECT cameras call
 */
public class AlarmObjectCamerasCallback implements Callback<ObjectCamerasList> {
    public AlarmObjectCamerasCallback(AlarmObjectCamerasIntentService service) {

    }

    @Override
    public void onResponse(Call<ObjectCamerasList> call, Response<ObjectCamerasList> response) {
        CameraListResult result;
        // A non-null errorBody means a non-2xx status, and then the body is not read.
        if (response.errorBody() != null) {
            result = AppRestService.getErrorResult(CameraListResult.class, response);
        } else {
            result = new CameraListResult(response.code(), response.message());
            // Only the camera list is copied out of the ObjectCamerasList body.
            result.cameras = response.body().getCameras();
        }
        EventBus.getDefault().post(result);
    }

    @Override
    public void onFailure(Call<ObjectCamerasList> call, Throwable t) {
        // There is no HTTP status on failure, so -1 is passed together with the throwable.
        CameraListResult result = new CameraListResult(-1, t);
        EventBus.getDefault().post(result);
    }
}
