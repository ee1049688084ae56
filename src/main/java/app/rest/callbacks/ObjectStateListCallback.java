/*
 * Posts the outcome of an object-state list request as an ObjectStateListResult on the default
 * EventBus, one event per call.
 */
package app.rest.callbacks;

import app.response.parcel.ObjectStateListResult;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.model.ObjectState;
import eu.quatelor.x_mobileapp.services.apprest.AlarmObjectStateIntentService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ObjectStateListCallback implements Callback<List<ObjectState>> {

    public ObjectStateListCallback(AlarmObjectStateIntentService alarmObjectStateIntentService) {
    }

    @Override
    public void onFailure(Call<List<ObjectState>> call, Throwable throwable) {
        // -1 marks a call that never got an HTTP reply, with the throwable attached for the
        // subscriber.
        ObjectStateListResult stateListResult = new ObjectStateListResult(-1, throwable);
        EventBus.getDefault().post(stateListResult);
    }

    @Override
    public void onResponse(Call<List<ObjectState>> call, Response<List<ObjectState>> response) {
        ObjectStateListResult stateListResult;
        // A non-null errorBody signals a non-2xx status, and the shared helper then builds the
        // result from the response.
        if (response.errorBody() != null)
            stateListResult = AppRestService.getErrorResult(ObjectStateListResult.class, response);
        else {
            stateListResult = new ObjectStateListResult(response.code(), response.message());
            // The parsed state list is attached by reference after the status has been recorded.
            stateListResult.states = response.body();
        }
        EventBus.getDefault().post(stateListResult);
    }
}
