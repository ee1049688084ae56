package app.rest.callbacks;

import app.response.parcel.AlarmObjectEditResult;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.AppRestResult;
import eu.dorrivik.service2.response.ServiceError;
import eu.quatelor.x_mobileapp.services.apprest.AlarmObjectEditIntentService;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback used for the result of editing an alarm object
 */
public class AlarmObjectEditCallback implements Callback<AppRestResult> {
    public AlarmObjectEditCallback(AlarmObjectEditIntentService service) {//empty
    }

    /**
     * There are three outcomes: a non-2xx error body, a 2xx body whose result code is
     * "ValidationError", and plain success. Each posts exactly one result.
     */
    @Override
    public void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        AlarmObjectEditResult result;
        if (response.errorBody() != null) {
            result = AppRestService.getErrorResult(AlarmObjectEditResult.class, response);
            EventBus.getDefault().post(result);
        } else if ("ValidationError".equals(response.body().getResultCode())) {
            // A validation failure arrives as a regular body; report it as an error result
            ServiceError serviceError = new ServiceError();
            // The server's result text and code become the error text and error code, so
            // receivers treat it like other service errors.
            serviceError.setErrorText(response.body().getResultText());
            serviceError.setErrorCode(response.body().getResultCode());
            result = new AlarmObjectEditResult(response.code(), response.message());
            result.setError(serviceError);
            EventBus.getDefault().post(result);
        } else {
            // Plain success keeps only the status and message, not the body.
            result = new AlarmObjectEditResult(response.code(), response.message());
            EventBus.getDefault().post(result);
        }
    }

    @Override
    public void onFailure(Call<AppRestResult> call, Throwable t) {
        // -1 marks a failure with no HTTP response; the Throwable travels along.
        AlarmObjectEditResult result = new AlarmObjectEditResult(-1, t);
        EventBus.getDefault().post(result);
    }
}
