/*
 * Retrofit callback that turns each outcome of an AppRestResult call into one ContactsSaveResult
 * posted on the default EventBus. onResponse builds an error result through
 * AppRestService.getErrorResult when an error body exists, and a code-and-message result
 * otherwise. onFailure builds one from the throwable.
 */
package app.rest.callbacks;

import app.response.parcel.ContactsSaveResult;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports a contact call as a ContactsSaveResult. The AppRestResult body is not copied into the
 * result.
 */
public class ContactsSaveCallback implements Callback<AppRestResult> {

    /**
     * The service argument is neither stored nor used.
     */
    public ContactsSaveCallback(ContactIntentService contactIntentService) {
    }

    @Override
    public void onFailure(Call<AppRestResult> call, Throwable throwable) {
        // -1 marks a failure that has no HTTP status.
        ContactsSaveResult contactsSaveResult = new ContactsSaveResult(-1, throwable);
        EventBus.getDefault().post(contactsSaveResult);
    }

    @Override
    public void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        // Both branches assign this before the single post.
        ContactsSaveResult contactsSaveResult;
        // Non-2xx replies are parsed by the shared error helper.
        if (response.errorBody() != null)
            contactsSaveResult = AppRestService.getErrorResult(ContactsSaveResult.class, response);
        else
            contactsSaveResult = new ContactsSaveResult(response.code(), response.message());
        EventBus.getDefault().post(contactsSaveResult);
    }
}
