/*
 * Retrofit callback that reports an AppRestResult call as a ContactInviteRevokeResult on the
 * default EventBus. Non-2xx replies go through AppRestService.getErrorResult, 2xx replies keep
 * their code and message, and transport failures keep the throwable with -1 as status. Either
 * onResponse or onFailure posts exactly one event.
 */
package app.rest.callbacks;

import app.response.parcel.ContactInviteRevokeResult;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns the invite-revoke response into a ContactInviteRevokeResult and raises it. The service
 * argument is not kept.
 */
public class ContactInviteRevokeCallback implements Callback<AppRestResult> {

    public ContactInviteRevokeCallback(ContactIntentService service) {



    }

    @Override
    public void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {

        ContactInviteRevokeResult result;
        // An error body is parsed into the result; otherwise the HTTP code and message are kept.
        if (response.errorBody() != null)
        {
            // The class argument makes the helper return a ContactInviteRevokeResult built from
            // the error body.
            result = AppRestService.getErrorResult(ContactInviteRevokeResult.class, response);
        }
        else
        {
            // response.body() is never read, so any AppRestResult from a 2xx reply is dropped.
            result = new ContactInviteRevokeResult(response.code(), response.message());
        }

        // raise event
        EventBus.getDefault().post(result);

    }

    @Override
    public void onFailure(Call<AppRestResult> call, Throwable t) {

        // No response exists, so -1 takes the place of the status code and the throwable is kept.
        ContactInviteRevokeResult result = new ContactInviteRevokeResult(-1, t);

        // raise event
        EventBus.getDefault().post(result);

    }
}
