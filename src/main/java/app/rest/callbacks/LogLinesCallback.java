/*
 * Wraps a log-line response in LogIntentService.LogLinesResult and posts it on the default
 * EventBus. Unlike the contact and holiday callbacks, nothing is saved, and the constructor keeps
 * no reference to the service.
 */
package app.rest.callbacks;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.model.LogLine;
import eu.quatelor.x_mobileapp.services.apprest.LogIntentService;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogLinesCallback implements Callback<List<LogLine>> {

    public LogLinesCallback(LogIntentService service) {



    }

    @Override
    public void onResponse(Call<List<LogLine>> call, Response<List<LogLine>> response) {

        LogIntentService.LogLinesResult result;
        if (response.errorBody() != null)
        {
            result = AppRestService.getErrorResult(LogIntentService.LogLinesResult.class, response);
        }
        else
        {
            result =new LogIntentService.LogLinesResult(response.code(), response.message());
            // The body list goes onto the result as it is, without a copy.
            result.logLines = response.body();

        }

        // raise event
        EventBus.getDefault().post(result);

    }

    @Override
    public void onFailure(Call<List<LogLine>> call, Throwable t) {

        // Code -1 marks a transport failure, and the throwable travels with it for the receiver to
        // report.
        LogIntentService.LogLinesResult result = new LogIntentService.LogLinesResult(-1, t);

        // raise event
        EventBus.getDefault().post(result);

    }
}
