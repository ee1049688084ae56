package app.rest.callbacks;

import app.response.parcel.StatusResult;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns the contact-add response into a StatusResult and raises it. The service argument is not
 * kept.
 */
public class ContactAddCallback implements Callback<AppRestResult> {

    public ContactAddCallback(ContactIntentService service) {



    }

    @Override
    public void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {

        StatusResult result;
        // An error body is parsed into the result; otherwise the HTTP code and message are kept.
        if (response.errorBody() != null)
        {
            result = AppRestService.getErrorResult(StatusResult.class, response);
        }
        else
        {
            result = new StatusResult(response.code(), response.message());
        }

        // raise event
        EventBus.getDefault().post(result);

    }

    @Override
    public void onFailure(Call<AppRestResult> call, Throwable t) {

        // No response exists, so -1 takes the place of the status code and the throwable is kept.
        StatusResult result = new StatusResult(-1, t);

        // raise event
        EventBus.getDefault().post(result);

    }
}
