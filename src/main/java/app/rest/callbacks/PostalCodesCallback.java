/*
 * Turns the postal codes call into a PostalCodeResult posted on the default EventBus. The 2xx body
 * is a List<PostalCode> and is stored directly, error statuses go through getErrorResult, and
 * failures carry -1. Exactly one result is posted for each outcome.
 */
package app.rest.callbacks;

import app.response.parcel.PostalCodeResult;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.model.PostalCode;
import eu.quatelor.x_mobileapp.services.apprest.PermissionIntentService;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback used for handling the REST results of POSTAL CODES call
 */
public class PostalCodesCallback implements Callback<List<PostalCode>> {
    public PostalCodesCallback(PermissionIntentService service) {
    }

    @Override
    public void onResponse(Call<List<PostalCode>> call, Response<List<PostalCode>> response) {
        PostalCodeResult result;
        // Retrofit sets errorBody only for a non-2xx status.
        if (response.errorBody() != null) {
            result = AppRestService.getErrorResult(PostalCodeResult.class, response);
        } else {
            result = new PostalCodeResult(response.code(), response.message());
            // The list from the body is attached without being copied or filtered.
            result.postalCodes = response.body();
        }
        EventBus.getDefault().post(result);
    }

    @Override
    public void onFailure(Call<List<PostalCode>> call, Throwable t) {
        // The value -1 stands for the missing HTTP status, and the throwable carries the cause.
        PostalCodeResult result = new PostalCodeResult(-1, t);
        EventBus.getDefault().post(result);
    }
}
