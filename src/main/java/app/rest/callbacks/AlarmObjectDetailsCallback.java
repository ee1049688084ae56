/*
 * Wraps the outcome of the alarm object details request in an AlarmObjectDetailsResult and posts
 * it on the default EventBus. There are three outcomes: an HTTP error, a successful body and a
 * transport failure. Each outcome builds its result differently, but each one posts exactly once.
 */
package app.rest.callbacks;

import app.response.parcel.AlarmObjectDetailsResult;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.quatelor.x_mobileapp.services.apprest.PermissionIntentService;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback used for handling the REST results of ALARM OBJECT DETAILS call
 */
public class AlarmObjectDetailsCallback implements Callback<AlarmObjectDetails> {
    public AlarmObjectDetailsCallback(PermissionIntentService service) {
    }

    @Override
    public void onResponse(Call<AlarmObjectDetails> call, Response<AlarmObjectDetails> response) {
        // Retrofit sets errorBody only for non-2xx statuses, and getErrorResult then builds the
        // typed error result.
        if (response.errorBody() != null) {
            AlarmObjectDetailsResult result = AppRestService.getErrorResult(AlarmObjectDetailsResult.class, response);
            EventBus.getDefault().post(result);
        } else {
            AlarmObjectDetailsResult result = new AlarmObjectDetailsResult(response.code(), response.message());
            // The whole AlarmObjectDetails body is stored unchanged, together with the status code
            // and message.
            result.alarmObjectDetails = response.body();
            EventBus.getDefault().post(result);
        }
    }

    @Override
    public void onFailure(Call<AlarmObjectDetails> call, Throwable t) {
        // The value -1 takes the place of the HTTP status because the call produced no response.
        AlarmObjectDetailsResult result = new AlarmObjectDetailsResult(-1, t);
        EventBus.getDefault().post(result);
    }
}
