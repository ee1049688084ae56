/*
 * Maps the outcome of the alarm object overview call to an AlarmObjectOverviewResult and posts it
 * on the default EventBus. Subscribers tell the outcomes apart by the result's contents: an error
 * built from the error body, a full overview body, or a failure carrying -1 and the throwable.
 */
package app.rest.callbacks;

import app.response.parcel.AlarmObjectOverviewResult;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.model.AlarmObjectOverview;
import eu.quatelor.x_mobileapp.services.apprest.PermissionIntentService;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlarmObjectOverviewCallback implements Callback<AlarmObjectOverview> {
    public AlarmObjectOverviewCallback(PermissionIntentService service) {
    }

    @Override
    public void onResponse(Call<AlarmObjectOverview> call, Response<AlarmObjectOverview> response) {
        // A non-null errorBody marks a non-2xx status, and in that case no body is read.
        if (response.errorBody() != null) {
            AlarmObjectOverviewResult result = AppRestService.getErrorResult(AlarmObjectOverviewResult.class, response);
            EventBus.getDefault().post(result);
        } else {
            AlarmObjectOverviewResult result = new AlarmObjectOverviewResult(response.code(), response.message());
            // The whole AlarmObjectOverview body is attached to the result.
            result.alarmObjectOverview = response.body();
            EventBus.getDefault().post(result);
        }
    }

    @Override
    public void onFailure(Call<AlarmObjectOverview> call, Throwable t) {
        // The value -1 stands for a call that received no HTTP response.
        AlarmObjectOverviewResult result = new AlarmObjectOverviewResult(-1, t);
        EventBus.getDefault().post(result);
    }
}
