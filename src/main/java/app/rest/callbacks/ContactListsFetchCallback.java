/*
 * Turns the result of a contact-list request into a ContactsListResult and posts it on the default
 * EventBus for whichever subscriber waits for that type. Error bodies are converted by
 * AppRestService.getErrorResult. Successful lists are saved through ContactListSaver and copied
 * into the result. Transport failures post a result with code -1 and the throwable.
 */
package app.rest.callbacks;

import app.database.sync.ContactListSaver;
import app.response.parcel.ContactsListResult;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.model.ContactsList;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactListsFetchCallback implements Callback<List<ContactsList>> {

    public final ContactIntentService service;

    public ContactListsFetchCallback(ContactIntentService service) {

        this.service = service;

    }

    @Override
    public void onResponse(Call<List<ContactsList>> call, Response<List<ContactsList>> response) {

        ContactsListResult result;
        if (response.errorBody() != null)
        {
            result = AppRestService.getErrorResult(ContactsListResult.class, response);
        }
        else
        {



            result =new ContactsListResult(response.code(), response.message());




            // Saving happens before the post, so subscribers can read the stored lists when the
            // event arrives.
            new ContactListSaver(service.getBaseContext()).saveContactLists(response.body());
            result.contactsLists = new ArrayList<ContactsList>(response.body());
        }

        // raise event
        EventBus.getDefault().post(result);

    }

    @Override
    public void onFailure(Call<List<ContactsList>> call, Throwable t) {

        ContactsListResult result = new ContactsListResult(-1, t);

        // raise event
        EventBus.getDefault().post(result);

    }
}
