/*
 * Handles the service objects call. Errors and failures are posted at once on the default
 * EventBus. A successful list is not posted here but handed to
 * PermissionIntentService.forwardObjects together with the stored service and a result that holds
 * only the code and message. Those three values match the arguments taken by AlarmGroupsSaveTask's
 * constructor.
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

/**
 * Callback used for handling the REST results of SERVICE OBJECTS call
 */
public class ServiceObjectsCallback implements Callback<List<ServiceObject>> {
    /**
     * This field is kept only so that a successful response can pass it on to forwardObjects.
     */
    public final PermissionIntentService service;

    public ServiceObjectsCallback(PermissionIntentService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Call<List<ServiceObject>> call, Response<List<ServiceObject>> response) {
        // A non-null errorBody means a non-2xx status, and then forwardObjects is skipped.
        if (response.errorBody() != null) {
            ServiceObjectListResult result = AppRestService.getErrorResult(ServiceObjectListResult.class, response);
            EventBus.getDefault().post(result);
        } else {
            ServiceObjectListResult result = new ServiceObjectListResult(response.code(), response.message());
            // Nothing is posted on this path inside the callback; the list is not yet set on the
            // result.
            PermissionIntentService.forwardObjects(service, response.body(), result);
        }
    }

    @Override
    public void onFailure(Call<List<ServiceObject>> call, Throwable t) {
        // The value -1 takes the place of an HTTP status because no response exists.
        ServiceObjectListResult result = new ServiceObjectListResult(-1, t);
        EventBus.getDefault().post(result);
    }
}
