/*
 * Retrofit callback that reports an AppRestResult call as a ContactInviteResult on the default
 * EventBus. An error body is parsed through AppRestService.getErrorResult, and a 2xx reply keeps
 * only its code and message, dropping the body. A failure keeps the throwable with -1 as its
 * status, and exactly one event is posted in every case.
 */
package app.rest.callbacks;

import app.response.parcel.ContactInviteResult;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns the invite response into a ContactInviteResult and raises it. The service argument is not
 * kept.
 */
public class ContactInviteCallback implements Callback<AppRestResult> {

    public ContactInviteCallback(ContactIntentService service) {



    }

    @Override
    public void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {

        ContactInviteResult result;
        // An error body is parsed into the result; otherwise the HTTP code and message are kept.
        if (response.errorBody() != null)
        {
            // getErrorResult is given the class so that it returns a ContactInviteResult built
            // from the error body.
            result = AppRestService.getErrorResult(ContactInviteResult.class, response);
        }
        else
        {
            result = new ContactInviteResult(response.code(), response.message());
        }

        // raise event
        EventBus.getDefault().post(result);

    }

    @Override
    public void onFailure(Call<AppRestResult> call, Throwable t) {

        // No response exists, so -1 takes the place of the status code and the throwable is kept.
        ContactInviteResult result = new ContactInviteResult(-1, t);

        // raise event
        EventBus.getDefault().post(result);

    }
}
