package app.rest.callbacks;

import app.response.parcel.ResponseRestResult;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts one ResponseRestResult for each outcome of an AppRestResult call.
 */
public class ResponseRestCallback implements Callback<AppRestResult> {

    public ResponseRestCallback(AuthenticationIntentService authenticationIntentService) {
    }

    @Override
    public void onFailure(Call<AppRestResult> call, Throwable throwable) {
        // -1 marks a failure with no HTTP status; the throwable carries the cause.
        ResponseRestResult responseRestResult = new ResponseRestResult(-1, throwable);
        EventBus.getDefault().post(responseRestResult);
    }

    @Override
    public void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        ResponseRestResult responseRestResult;
        if (response.errorBody() != null)
            responseRestResult = AppRestService.getErrorResult(ResponseRestResult.class, response);
        else
            responseRestResult = new ResponseRestResult(response);
        EventBus.getDefault().post(responseRestResult);
    }
}
