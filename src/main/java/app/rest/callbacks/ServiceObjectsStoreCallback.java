/*
 * Processes the service objects call in the same way as ServiceObjectsCallback. Non-2xx statuses
 * and transport failures post a ServiceObjectListResult on the default EventBus directly. A 2xx
 * list goes to PermissionIntentService.forwardObjects along with the stored service and a result
 * that has only the code and message set.
 */
package app.rest.callbacks;

import app.response.parcel.ServiceObjectListResult;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.model.ServiceObject;
import eu.quatelor.x_mobileapp.services.apprest.PermissionIntentService;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceObjectsStoreCallback implements Callback<List<ServiceObject>> {
    /**
     * This field is needed only on the success path, where it is passed to forwardObjects.
     */
    public final PermissionIntentService service;

    public ServiceObjectsStoreCallback(PermissionIntentService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Call<List<ServiceObject>> call, Response<List<ServiceObject>> response) {
        // Retrofit sets errorBody only for non-2xx statuses.
        if (response.errorBody() != null) {
            ServiceObjectListResult result = AppRestService.getErrorResult(ServiceObjectListResult.class, response);
            EventBus.getDefault().post(result);
        } else {
            ServiceObjectListResult result = new ServiceObjectListResult(response.code(), response.message());
            // This path posts nothing itself and leaves the body off the result.
            PermissionIntentService.forwardObjects(service, response.body(), result);
        }
    }

    @Override
    public void onFailure(Call<List<ServiceObject>> call, Throwable t) {
        // The value -1 signals that no HTTP status was received.
        ServiceObjectListResult result = new ServiceObjectListResult(-1, t);
        EventBus.getDefault().post(result);
    }
}
