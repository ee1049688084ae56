package app.rest.callbacks;

import app.response.parcel.AlarmObjectOverviewResult;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.model.AlarmObjectOverview;
import eu.quatelor.x_mobileapp.services.apprest.PermissionIntentService;

import g.a.a.d_2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlarmObjectOverviewCallback implements Callback<AlarmObjectOverview> {
    public AlarmObjectOverviewCallback(PermissionIntentService service) {
    }

    /**
     * A non-null errorBody means a non-2xx reply; otherwise the body becomes alarmObjectOverview.
     * One result is posted either way.
     */
    @Override
    public void onResponse(Call<AlarmObjectOverview> call, Response<AlarmObjectOverview> response) {
        if (response.errorBody() != null) {
            AlarmObjectOverviewResult result = AppRestService.getErrorResult(AlarmObjectOverviewResult.class, response);
            d_2.a().a(result);
        } else {
            AlarmObjectOverviewResult result = new AlarmObjectOverviewResult(response.code(), response.message());
            result.alarmObjectOverview = response.body();
            d_2.a().a(result);
        }
    }

    @Override
    public void onFailure(Call<AlarmObjectOverview> call, Throwable t) {
        // No response arrived, so -1 is used and the Throwable is kept.
        AlarmObjectOverviewResult result = new AlarmObjectOverviewResult(-1, t);
        d_2.a().a(result);
    }
}
