/*
 * Converts the response of the contact texts query into a ContactTextsResult and posts it on the
 * default EventBus. Each response or failure produces exactly one posted result. Subscribers
 * receive the full GetObjectContactTextsResponse on success, a result built by getErrorResult on a
 * non-2xx status, or -1 with the throwable.
 */
package app.rest.callbacks;

import app.response.parcel.ContactTextsResult;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.GetObjectContactTextsResponse;
import eu.quatelor.x_mobileapp.services.apprest.PermissionIntentService;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback used for handling the REST results of CONTACT TEXTS query
 */
public class ContactTextsCallback implements Callback<GetObjectContactTextsResponse> {
    public ContactTextsCallback(PermissionIntentService service) {
    }

    @Override
    public void onResponse(Call<GetObjectContactTextsResponse> call, Response<GetObjectContactTextsResponse> response) {
        // Retrofit fills errorBody only for a non-2xx status.
        if (response.errorBody() != null) {
            ContactTextsResult result = AppRestService.getErrorResult(ContactTextsResult.class, response);
            EventBus.getDefault().post(result);
        } else {
            ContactTextsResult result = new ContactTextsResult(response.code(), response.message());
            // The response body is kept whole rather than split into fields.
            result.contactTexts = response.body();
            EventBus.getDefault().post(result);
        }
    }

    @Override
    public void onFailure(Call<GetObjectContactTextsResponse> call, Throwable t) {
        // No status code exists here, so -1 is passed with the cause.
        ContactTextsResult result = new ContactTextsResult(-1, t);
        EventBus.getDefault().post(result);
    }
}
