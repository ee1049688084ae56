package app.rest.callbacks;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.model.LogLine;
import eu.quatelor.x_mobileapp.services.apprest.LogIntentService;

import g.a.a.d_2;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogLinesCallback implements Callback<List<LogLine>> {

    public LogLinesCallback(LogIntentService service) {



    }

    /**
     * An error body is parsed into the result; otherwise the HTTP code and message are kept.
     */
    @Override
    public void onResponse(Call<List<LogLine>> call, Response<List<LogLine>> response) {

        LogIntentService.LogResult result;
        if (response.errorBody() != null)
        {
            result = AppRestService.getErrorResult(LogIntentService.LogResult.class, response);
        }
        else
        {
            result =new LogIntentService.LogResult(response.code(), response.message());
            // The body list is stored as is, not copied, and may be null.
            result.logLines = response.body();

        }

        // raise event
        d_2.a().a(result);

    }

    @Override
    public void onFailure(Call<List<LogLine>> call, Throwable t) {

        // No response exists, so -1 takes the place of the status code and the throwable is kept.
        LogIntentService.LogResult result = new LogIntentService.LogResult(-1, t);

        // raise event
        d_2.a().a(result);

    }
}
