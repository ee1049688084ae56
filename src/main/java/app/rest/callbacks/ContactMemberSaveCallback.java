/*
 * Retrofit callback that reports each outcome of an AppRestResult call as one
 * ContactMemberSaveResult on the default EventBus. onResponse builds an error result through
 * AppRestService.getErrorResult when an error body exists, and a code-and-message result
 * otherwise. onFailure builds one from the throwable, and the service argument is not stored.
 */
package app.rest.callbacks;

import app.response.parcel.ContactMemberSaveResult;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports a contact-service call as a ContactMemberSaveResult; the AppRestResult body is not kept.
 */
public class ContactMemberSaveCallback implements Callback<AppRestResult> {

    public ContactMemberSaveCallback(ContactIntentService contactIntentService) {
    }

    @Override
    public void onFailure(Call<AppRestResult> call, Throwable throwable) {
        // -1 marks a request that got no HTTP reply; the throwable holds the reason.
        ContactMemberSaveResult contactMemberSaveResult = new ContactMemberSaveResult(-1, throwable);
        EventBus.getDefault().post(contactMemberSaveResult);
    }

    @Override
    public void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        // Both branches of the if assign this, so it is always set before it is posted.
        ContactMemberSaveResult contactMemberSaveResult;
        // Taken for any non-2xx reply.
        if (response.errorBody() != null)
            contactMemberSaveResult = AppRestService.getErrorResult(ContactMemberSaveResult.class, response);
        else
            contactMemberSaveResult = new ContactMemberSaveResult(response.code(), response.message());
        EventBus.getDefault().post(contactMemberSaveResult);
    }
}
