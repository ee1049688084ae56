/*
 * Turns the outcome of a password-change request into a ChangePasswordResult and posts it on the
 * default EventBus. Subscribers get one event per call, whether the request failed, was rejected
 * or succeeded.
 */
package app.rest.callbacks;

import app.response.parcel.ChangePasswordResult;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.ChangePasswordResponse;
import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordCallback implements Callback<ChangePasswordResponse> {

    public ChangePasswordCallback(AuthenticationIntentService authenticationIntentService) {
    }

    @Override
    public void onFailure(Call<ChangePasswordResponse> call, Throwable throwable) {
        // -1 is used as the code because a transport failure has no HTTP status. The throwable
        // travels with the event.
        ChangePasswordResult changePasswordResult = new ChangePasswordResult(-1, throwable);
        EventBus.getDefault().post(changePasswordResult);
    }

    @Override
    public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {
        ChangePasswordResult changePasswordResult;
        // Retrofit fills errorBody only for non-2xx replies, so this branch builds the result
        // through the shared error helper.
        if (response.errorBody() != null)
            changePasswordResult = AppRestService.getErrorResult(ChangePasswordResult.class, response);
        else {
            // Unlike the other callbacks, this one hands the whole response to the constructor
            // instead of the code and message.
            changePasswordResult = new ChangePasswordResult(response);
            changePasswordResult.changePasswordResponse = response.body();
        }
        EventBus.getDefault().post(changePasswordResult);
    }
}
