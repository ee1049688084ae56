/*
 * Sends the result of a security-info request to subscribers as a SecurityInfoResult on the
 * default EventBus, whether the call failed, returned an HTTP error or succeeded.
 */
package app.rest.callbacks;

import app.response.parcel.SecurityInfoResult;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.GetSecurityInfoResponse;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SecurityInfoCallback implements Callback<GetSecurityInfoResponse> {

    public SecurityInfoCallback(ContactIntentService contactIntentService) {
    }

    @Override
    public void onFailure(Call<GetSecurityInfoResponse> call, Throwable throwable) {
        // -1 takes the code slot because a transport failure carries no status. The throwable
        // describes what went wrong.
        SecurityInfoResult securityInfoResult = new SecurityInfoResult(-1, throwable);
        EventBus.getDefault().post(securityInfoResult);
    }

    @Override
    public void onResponse(Call<GetSecurityInfoResponse> call, Response<GetSecurityInfoResponse> response) {
        SecurityInfoResult securityInfoResult;
        // Only non-2xx replies have an errorBody, so success is decided by its absence rather than
        // by checking the status code.
        if (response.errorBody() != null)
            securityInfoResult = AppRestService.getErrorResult(SecurityInfoResult.class, response);
        else {
            securityInfoResult = new SecurityInfoResult(response.code(), response.message());
            // The parsed GetSecurityInfoResponse becomes the securityInfo field, while code and
            // message come from the HTTP reply.
            securityInfoResult.securityInfo = response.body();
        }
        EventBus.getDefault().post(securityInfoResult);
    }
}
