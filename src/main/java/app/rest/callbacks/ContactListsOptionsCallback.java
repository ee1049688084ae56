/*
 * Handles the contact-lists-with-options request the same way as the plain list callback, but
 * keeps the whole response object. On success it saves the response, puts it on the result and
 * stores it in the ContactListCache singleton, then posts the result on the default EventBus.
 * Error bodies are converted by AppRestService.getErrorResult, and transport failures post code -1
 * with the throwable.
 */
package app.rest.callbacks;

import app.common.ContactListCache;
import app.database.sync.ContactListSaver;
import app.response.parcel.ContactListsResult;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.GetObjectContactListsWithOptionsResponse;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactListsOptionsCallback implements Callback<GetObjectContactListsWithOptionsResponse> {


    public final ContactIntentService service;

    public ContactListsOptionsCallback(ContactIntentService service) {

        this.service = service;

    }

    @Override
    public void onResponse(Call<GetObjectContactListsWithOptionsResponse> call, Response<GetObjectContactListsWithOptionsResponse> response) {

        ContactListsResult result;
        if (response.errorBody() != null)
        {
            result = AppRestService.getErrorResult(ContactListsResult.class, response);
        }
        else
        {


            result =new ContactListsResult(response.code(), response.message());
            new ContactListSaver(service.getBaseContext()).saveContactListsResponse(response.body());

            result.contactListsResponse = response.body();
            // Filled before the post, so subscribers that read the cache when the event arrives
            // see this response rather than an older one.
            ContactListCache.getInstance().contactListResponse = result.contactListsResponse;

        }

        // raise event
        EventBus.getDefault().post(result);

    }

    @Override
    public void onFailure(Call<GetObjectContactListsWithOptionsResponse> call, Throwable t) {

        ContactListsResult result = new ContactListsResult(-1, t);

        // raise event
        EventBus.getDefault().post(result);

    }
}
