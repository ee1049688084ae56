/*
 * Handles the reply to a contact-role list request by posting a
 * ContactIntentService.ContactOperationResult on the default EventBus for transport failures and
 * HTTP errors.
 */
package app.rest.callbacks;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.model.ContactRole;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactRoleListCallback implements Callback<List<ContactRole>> {

    public ContactRoleListCallback(ContactIntentService contactIntentService) {
    }

    @Override
    public void onFailure(Call<List<ContactRole>> call, Throwable throwable) {
        // -1 is used as the code because a failed call has no HTTP status. The throwable gives the
        // cause.
        ContactIntentService.ContactOperationResult contactOperationResult = new ContactIntentService.ContactOperationResult(-1, throwable);
        EventBus.getDefault().post(contactOperationResult);
    }

    @Override
    public void onResponse(Call<List<ContactRole>> call, Response<List<ContactRole>> response) {
        // Only error responses are posted.
        if (response.errorBody() != null) {
            // Error replies reuse the operation result type rather than a list result, so
            // subscribers to ContactOperationResult see these errors. A successful role list is
            // not forwarded anywhere from here.
            ContactIntentService.ContactOperationResult contactOperationResult = AppRestService.getErrorResult(ContactIntentService.ContactOperationResult.class, response);
            EventBus.getDefault().post(contactOperationResult);
        }
    }
}
