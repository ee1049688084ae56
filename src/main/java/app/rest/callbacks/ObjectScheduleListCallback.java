/*
 * Passes the outcome of a schedule list request to subscribers as an
 * AlarmObjectScheduleIntentService.ObjectScheduleListResult on the default EventBus. Failure, HTTP
 * error and success each build one result, and posting it is the method's last step.
 */
package app.rest.callbacks;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.model.ObjectSchedule;
import eu.quatelor.x_mobileapp.services.apprest.AlarmObjectScheduleIntentService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ObjectScheduleListCallback implements Callback<List<ObjectSchedule>> {
    public ObjectScheduleListCallback(AlarmObjectScheduleIntentService alarmObjectScheduleIntentService) {
    }

    @Override
    public void onFailure(Call<List<ObjectSchedule>> call, Throwable throwable) {
        // When the call itself fails there is no HTTP status, so -1 fills the code and the
        // throwable travels with the event.
        AlarmObjectScheduleIntentService.ObjectScheduleListResult scheduleListResult = new AlarmObjectScheduleIntentService.ObjectScheduleListResult(-1, throwable);
        EventBus.getDefault().post(scheduleListResult);
    }

    @Override
    public void onResponse(Call<List<ObjectSchedule>> call, Response<List<ObjectSchedule>> response) {
        AlarmObjectScheduleIntentService.ObjectScheduleListResult scheduleListResult;
        // errorBody is non-null only for non-2xx statuses. The helper receives the nested result
        // class so it creates the right type.
        if (response.errorBody() != null)
            scheduleListResult = AppRestService.getErrorResult(AlarmObjectScheduleIntentService.ObjectScheduleListResult.class, response);
        else {
            scheduleListResult = new AlarmObjectScheduleIntentService.ObjectScheduleListResult(response.code(), response.message());
            // Schedules are filled only on this branch. On the error and failure paths the field
            // keeps its default from the result class.
            scheduleListResult.schedules = response.body();
        }
        EventBus.getDefault().post(scheduleListResult);
    }
}
