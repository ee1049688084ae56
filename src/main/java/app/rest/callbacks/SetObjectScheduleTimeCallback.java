/*
 * Reports the reply to a request that sets an object's schedule time as an
 * AlarmObjectScheduleIntentService.ScheduleTimeResult on the default EventBus. The same result
 * type also has a Parcel-based constructor, which ScheduleTimeResultCreator uses.
 */
package app.rest.callbacks;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.SetObjectScheduleTimeResponse;
import eu.quatelor.x_mobileapp.services.apprest.AlarmObjectScheduleIntentService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetObjectScheduleTimeCallback implements Callback<SetObjectScheduleTimeResponse> {

    public SetObjectScheduleTimeCallback(AlarmObjectScheduleIntentService alarmObjectScheduleIntentService) {
    }

    @Override
    public void onFailure(Call<SetObjectScheduleTimeResponse> call, Throwable throwable) {
        // -1 is used because a failed call has no HTTP status code.
        AlarmObjectScheduleIntentService.ScheduleTimeResult scheduleTimeResult = new AlarmObjectScheduleIntentService.ScheduleTimeResult(-1, throwable);
        EventBus.getDefault().post(scheduleTimeResult);
    }

    @Override
    public void onResponse(Call<SetObjectScheduleTimeResponse> call, Response<SetObjectScheduleTimeResponse> response) {
        AlarmObjectScheduleIntentService.ScheduleTimeResult scheduleTimeResult;
        // errorBody is set only for non-2xx replies. The helper receives the nested class so it
        // builds an instance of that type.
        if (response.errorBody() != null)
            scheduleTimeResult = AppRestService.getErrorResult(AlarmObjectScheduleIntentService.ScheduleTimeResult.class, response);
        else {
            scheduleTimeResult = new AlarmObjectScheduleIntentService.ScheduleTimeResult(response.code(), response.message());
            // The parsed SetObjectScheduleTimeResponse is kept in the response field, which is
            // left unset on the error and failure paths.
            scheduleTimeResult.response = response.body();
        }
        EventBus.getDefault().post(scheduleTimeResult);
    }
}
